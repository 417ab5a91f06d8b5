// Stand-in for a renamed internal of the Material date picker, which the library keeps
// package-private: what ui.listeners.ClickListener calls.
package com.google.android.material.datepicker

interface l_2 {
    /** Handles a click on the picker's view. */
    fun h0()
}
