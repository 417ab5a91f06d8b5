/*
 * Holds a set of flags and an ordered map of values. Values are copied into a new LinkedHashMap,
 * while flags keeps the caller's set itself.
 */
package util.options

class Options(flags: Set<Any?>, values: Map<*, *>) {
    val flags: Set<Any?> = flags
    val values: LinkedHashMap<Any?, Any?> = LinkedHashMap<Any?, Any?>().apply { putAll(values) }

    companion object {
        val EMPTY = Options(emptySet(), emptyMap<Any?, Any?>())
    }
}
