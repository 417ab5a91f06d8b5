package com.brivovio.notecontrol.databinding

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The views of a contact row (item_client or item_supplier): its buttons, image, count and name. */
class ItemContactBinding(
    private val rootView: View,
    val btnEmail: ImageButton,
    val btnLocation: ImageButton,
    val btnMessage: ImageButton,
    val btnPhone: ImageButton,
    val ivImage: ImageView,
    val tvCount: TextView,
    val tvName: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
