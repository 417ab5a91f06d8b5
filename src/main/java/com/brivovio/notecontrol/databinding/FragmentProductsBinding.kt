package com.brivovio.notecontrol.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivovio.notecontrol.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The views of fragment_products: its app bar, the product list, the empty-list text and the FAB.
 */
class FragmentProductsBinding(
    val root: View,
    val appBar: AppBarLayout,
    val recyclerView: RecyclerView,
    val emptyList: TextView,
    val fab: FloatingActionButton
) {
    companion object {
        fun bind(view: View) = FragmentProductsBinding(
            view, view.findViewById(R.id.app_bar)!!, view.findViewById(R.id.recycler_view)!!,
            view.findViewById(R.id.empty_list)!!, view.findViewById(R.id.fab)!!
        )
    }
}
