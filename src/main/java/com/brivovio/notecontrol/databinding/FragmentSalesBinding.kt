/*
 * Finds the sales screen's banner, list and empty-list text in an existing root; it does not
 * implement ViewBinding, so callers read root as a plain property.
 */
package com.brivovio.notecontrol.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivovio.notecontrol.R
import com.google.android.gms.ads.AdView

/**
 * The views of the sales screen (fragment_sales).
 */
class FragmentSalesBinding(val root: View) {
    val adView: AdView = root.findViewById(R.id.ad_view)!!
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)!!
    val emptyList: TextView = root.findViewById(R.id.empty_list)!!

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentSalesBinding(view)
    }
}
