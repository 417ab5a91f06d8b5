package app.registry

/** Provides the registry of a context and a store. */
class RegistryProvider(val contextProvider: Any?, val storeProvider: Any?)
