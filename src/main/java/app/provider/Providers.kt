package app.provider

/** Provides from its parts. */
class CombinedProvider(vararg val parts: Any?)

/** Provides from its source; index picks what. */
class IndexedProvider(val index: Int, val source: Any?) {
    constructor() : this(0, null)
}

/** Provides from its parts, each in turn. */
class LinkedProvider(vararg val parts: Any?)
