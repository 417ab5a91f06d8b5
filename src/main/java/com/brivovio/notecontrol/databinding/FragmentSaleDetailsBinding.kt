/*
 * Inflates the sale details layout and looks up the client name, date and total texts, the
 * articles list and its one button during construction.
 */
package com.brivovio.notecontrol.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.brivovio.notecontrol.R

/**
 * The views of the sale details screen (fragment_sale_details).
 */
class FragmentSaleDetailsBinding(private val rootView: View) : ViewBinding {
    val clientName: TextView = rootView.findViewById(R.id.client_name)!!
    val date: TextView = rootView.findViewById(R.id.date)!!
    val total: TextView = rootView.findViewById(R.id.total)!!
    val articles: RecyclerView = rootView.findViewById(R.id.articles)!!
    val button: Button = rootView.findViewById(R.id.button)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflated without a parent and not attached, so the returned root stays detached until
         * the caller adds it to a view hierarchy.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            FragmentSaleDetailsBinding(inflater.inflate(R.layout.fragment_sale_details, null, false))
    }
}
