/*
 * Wraps an already inflated app_bar_main view and exposes its toolbar.
 */
package com.brivovio.notecontrol.databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.brivovio.notecontrol.R

/**
 * The views of app_bar_main: its toolbar.
 */
class AppBarMainBinding(private val rootView: View, val toolbar: Toolbar) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The toolbar is looked up once here; a view without R.id.toolbar throws at bind.
         */
        @JvmStatic
        fun bind(view: View): AppBarMainBinding = AppBarMainBinding(view, view.findViewById(R.id.toolbar)!!)
    }
}
