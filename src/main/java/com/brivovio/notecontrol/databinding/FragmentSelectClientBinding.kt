/*
 * Finds the list, the add button and the empty-list text in an already inflated root; fabAdd is
 * typed only as View, so only View members reach it without a cast.
 */
package com.brivovio.notecontrol.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivovio.notecontrol.R

/**
 * The views of the select-client screen (fragment_select_client), which the select-product screen
 * shares.
 */
class FragmentSelectClientBinding(val root: View) {
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)!!
    val fabAdd: View = root.findViewById(R.id.fab_add)!!
    val emptyList: TextView = root.findViewById(R.id.empty_list)!!

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentSelectClientBinding(view)
    }
}
