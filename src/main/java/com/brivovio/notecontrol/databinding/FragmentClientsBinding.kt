/*
 * Binds an already inflated clients list screen, resolving its three children once at
 * construction.
 */
package com.brivovio.notecontrol.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.brivovio.notecontrol.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** The views of fragment_clients: the list, its empty text and the add button. */
class FragmentClientsBinding private constructor(private val rootView: View) : ViewBinding {
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)!!
    val emptyList: View = rootView.findViewById(R.id.empty_list)!!
    val fab: FloatingActionButton = rootView.findViewById(R.id.fab)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The constructor is private, so bind is the only way in; any of the three ids missing
         * from the view throws NullPointerException here.
         */
        @JvmStatic
        fun bind(view: View) = FragmentClientsBinding(view)
    }
}
