package wrapper

import android.os.IBinder

/**
 * An object handed across a binder call as its binder.
 */
class BinderWrapper(val binder: IBinder) {
    companion object {
        /** Wraps the binder read from a parcel; null stays null. */
        @JvmStatic
        fun asInterface(binder: IBinder?): BinderWrapper? = binder?.let(::BinderWrapper)
    }
}
