package app.runtime

/** The providers of the runtime, which AppInitializer.buildDependencies fills. */
class RuntimeComponent {
    var moduleProvider: Any? = null
    var contextProvider: Any? = null
    var registryProvider: Any? = null
    var storeProvider: Any? = null
    var combinedProvider: Any? = null
    var rootProvider: Any? = null
}

/** The runtime module. */
class RuntimeModule private constructor() {
    companion object {
        @JvmField
        val instance = RuntimeModule()
    }
}
