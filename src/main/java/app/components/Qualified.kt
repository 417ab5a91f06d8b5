package app.components

/**
 * The key of a component: its type and the qualifier annotation that tells it from others of
 * that type.
 */
data class Qualified<T>(val qualifier: Class<out Annotation>, val type: Class<T>)
