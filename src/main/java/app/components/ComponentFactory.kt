package app.components

import app.work.ComponentContainer

/**
 * Makes one component from the others in its container.
 */
fun interface ComponentFactory {
    fun create(container: ComponentContainer): Any
}
