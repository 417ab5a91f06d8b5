package componentmanager

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import component.GeneratedComponentManager

/**
 * A fragment's component: the one its activity's application holds.
 */
class ComponentManager(private val fragment: Fragment) {
    fun component(): Any =
        (fragment.requireActivity().application as GeneratedComponentManager).generatedComponent()

    companion object {
        /** The activity that a (wrapped) context stands for. */
        @JvmStatic
        fun findActivity(context: Context): Context {
            var current = context
            while (current is ContextWrapper && current !is Activity) {
                current = current.baseContext
            }
            return current
        }

        /**
         * Whether a fragment keeps handing out its context wrapper after it is detached; no flag
         * says otherwise, so it does.
         */
        @JvmStatic
        fun isContextFixDisabled(context: Context?): Boolean = true
    }
}
