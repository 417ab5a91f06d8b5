/*
 * Looks up the seven views of the register-sale layout once, when bind wraps an inflated root, and
 * keeps them as fields; bind is the only way in because the constructor is private.
 */
package com.brivovio.notecontrol.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.ui.utils.ConfettiView
import com.google.android.gms.ads.AdView

/**
 * The views of the register-sale screen (fragment_register_sale).
 */
class FragmentRegisterSaleBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each lookup ends in !!, so a root lacking any of these ids throws NullPointerException
     * during bind rather than later.
     */
    val dateText: TextView = rootView.findViewById(R.id.date_text)!!
    val clientText: TextView = rootView.findViewById(R.id.client_text)!!
    val articlesSaleRecycler: RecyclerView = rootView.findViewById(R.id.articles_sale_recycler)!!
    val bgEmpty: View = rootView.findViewById(R.id.bg_empty)!!
    val totalButton: Button = rootView.findViewById(R.id.total_button)!!
    val confettiView: ConfettiView = rootView.findViewById(R.id.confetti_view)!!
    val adView: AdView = rootView.findViewById(R.id.ad_view)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentRegisterSaleBinding(view)
    }
}
