package app.work

import app.components.Qualified

/**
 * Holds components by key.
 */
interface ComponentContainer {
    fun get(key: Qualified<*>): Any?
}
