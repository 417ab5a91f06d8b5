/*
 * Wraps an inflated suppliers layout through bind, the only entry since the constructor is
 * private, and finds the banner, list, empty view and floating button at once.
 */
package com.brivovio.notecontrol.databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.brivovio.notecontrol.R
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** The views of fragment_suppliers: the banner, the list, its empty text and the add button. */
class FragmentSuppliersBinding private constructor(private val rootView: View) : ViewBinding {
    val adView: AdView = rootView.findViewById(R.id.ad_view)!!
    val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)!!
    /**
     * emptyList is typed as View, so showing or hiding it is all this binding offers without a
     * cast.
     */
    val emptyList: View = rootView.findViewById(R.id.empty_list)!!
    val fab: FloatingActionButton = rootView.findViewById(R.id.fab)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentSuppliersBinding(view)
    }
}
