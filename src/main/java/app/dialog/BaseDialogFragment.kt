package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * The base of the app's dialogs: createView makes the dialog's view, setUpView sets it up once it
 * exists.
 */
abstract class BaseDialogFragment : DialogFragment() {
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View?

    abstract fun setUpView(view: View)

    /** The string resource, formatted with the arguments. */
    fun formatString(formatArgs: Array<Any?>, resId: Int): String = getString(resId, *formatArgs)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        createView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = setUpView(view)
}
