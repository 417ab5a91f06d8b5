package com.brivovio.notecontrol.ui.utils

import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * The app's one toast: shows the message briefly; a null message shows nothing.
 */
object ToastHelper {
    @JvmStatic
    fun show(fragment: Fragment, message: String?) {
        if (message != null) Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
