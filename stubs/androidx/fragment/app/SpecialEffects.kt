// Stand-ins for renamed internals of the AndroidX fragment library (SpecialEffectsController and
// its parts), which the library keeps package-private: the members that app.work.TaskRunnable
// reads.
package androidx.fragment.app

import android.view.View
import android.view.ViewGroup

/** An operation on a fragment's view: c is the fragment, a the state its view ends in. */
interface a0_2 {
    val c: Fragment
    val a: FinalState

    fun interface FinalState {
        /** Puts view in this state. */
        fun a(view: View?)
    }
}

/** A special effects controller: a is the container of the fragments' views. */
interface j_2 {
    val a: ViewGroup
}

/** A special effect on a fragment's view. */
fun interface f {
    /** Marks the effect complete. */
    fun e()
}

/** An animation effect. */
interface e_2 : f
