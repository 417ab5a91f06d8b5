/*
 * Adapts a Kotlin function to java.util.function.Predicate by delegating test to it.
 */
package com.brivovio.notecontrol.ui.registerSale

import java.util.function.Predicate

class FunctionPredicate<T>(
    private val function: (T) -> Boolean
) : Predicate<T> {
    override fun test(value: T): Boolean {
        return function(value)
    }
}
