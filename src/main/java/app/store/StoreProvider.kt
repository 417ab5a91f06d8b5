package app.store

/** Provides a store of a context; mode picks it. */
class StoreProvider(val contextProvider: Any?, val mode: Int)
