/*
 * Binds an already inflated client details view. Each child is looked up once when the binding is
 * built, so callers read fields instead of calling findViewById.
 */
package com.brivovio.notecontrol.databinding

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.brivovio.notecontrol.R

/** The views of fragment_client_details: the client, its contact buttons and its sales. */
class FragmentClientDetailsBinding private constructor(private val rootView: View) : ViewBinding {
    val ivLogo: ImageView = rootView.findViewById(R.id.iv_logo)!!
    val tvName: TextView = rootView.findViewById(R.id.tv_name)!!
    /**
     * The field name and the layout id differ here: btnAddress is bound to btn_location.
     */
    val btnAddress: ImageButton = rootView.findViewById(R.id.btn_location)!!
    val btnEmail: ImageButton = rootView.findViewById(R.id.btn_email)!!
    val btnPhone: ImageButton = rootView.findViewById(R.id.btn_phone)!!
    val btnWhatsApp: ImageButton = rootView.findViewById(R.id.btn_whats_app)!!
    /**
     * tvSalesCount is bound to the view with id tv_count.
     */
    val tvSalesCount: TextView = rootView.findViewById(R.id.tv_count)!!
    val tvTotal: TextView = rootView.findViewById(R.id.tv_total)!!
    val rvSales: RecyclerView = rootView.findViewById(R.id.recycler_view)!!
    /**
     * Every lookup asserts non-null, so a layout missing any of these ids throws
     * NullPointerException at bind rather than at first use.
     */
    val emptyList: View = rootView.findViewById(R.id.empty_list)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentClientDetailsBinding(view)
    }
}
