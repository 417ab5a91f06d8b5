package app.compat

import app.di.AppComponent
import com.brivovio.notecontrol.App

/**
 * A factory whose kind picks what it builds: kind 6 builds the application's component.
 */
class CompatWrapper(private val kind: Int, private val app: App) {
    fun get(): Any = when (kind) {
        6 -> AppComponent(app)
        else -> throw AssertionError(kind)
    }
}
