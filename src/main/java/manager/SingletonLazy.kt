package manager

import app.compat.CompatWrapper

/**
 * Builds its value once, on the first get(), from the given factory.
 */
class SingletonLazy(private val factory: CompatWrapper) {
    @Volatile
    private var value: Any? = null

    fun get(): Any = value ?: synchronized(this) {
        value ?: factory.get().also { value = it }
    }
}
