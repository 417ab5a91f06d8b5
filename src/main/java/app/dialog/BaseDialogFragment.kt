package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * The base of the app's dialogs: G makes the dialog's view, Q sets it up once it exists.
 */
abstract class BaseDialogFragment : DialogFragment() {
    abstract fun G(inflater: LayoutInflater, container: ViewGroup?): View?

    abstract fun Q(view: View)

    /** The string resource, formatted with the arguments. */
    fun u(formatArgs: Array<Any?>, resId: Int): String = getString(resId, *formatArgs)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        G(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = Q(view)
}
