package app.inject

/**
 * Providers of the runtime component.
 */
object Providers {
    /** The component makes each provider once and keeps it, so a provider is cached as it is. */
    @JvmStatic
    fun cached(provider: Any?): Any? = provider
}
