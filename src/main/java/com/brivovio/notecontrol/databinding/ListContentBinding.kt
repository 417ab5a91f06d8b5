/*
 * Pairs an inflated root with its recycler_view list; bind finds the list and throws
 * NullPointerException through !! if the root lacks it.
 */
package com.brivovio.notecontrol.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.brivovio.notecontrol.R

/**
 * The views of list_content: its list.
 */
class ListContentBinding(private val rootView: View, val recyclerView: RecyclerView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ListContentBinding = ListContentBinding(view, view.findViewById(R.id.recycler_view)!!)
    }
}
