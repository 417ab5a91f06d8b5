package com.brivovio.notecontrol.ui.utils

/**
 * A value that is handled once: getContentIfNotHandled() gives it the first time and null afterwards.
 */
class ConsumableEvent<T>(private val content: T) {
    private var consumed = false

    fun getContentIfNotHandled(): T? {
        if (consumed) return null
        consumed = true
        return content
    }
}
