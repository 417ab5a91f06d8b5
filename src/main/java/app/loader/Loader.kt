package app.loader

import android.content.Context

/** Loads data for a model. */
interface Loader

/** What a LoaderFactory may build its loader from. */
interface LoaderRegistry

/** Builds a loader. */
interface LoaderFactory {
    fun build(config: LoaderRegistry?): Loader
}

/** A loader that reads through context; mode picks the kind of data. */
class ContextLoader(val context: Context?, val mode: Int) : Loader
