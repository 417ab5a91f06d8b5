/*
 * Groups a sale row's root with its share button and three texts, all handed in by the caller
 * rather than looked up.
 */
package com.brivovio.notecontrol.databinding

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The views of a sale row (item_note). */
class ItemNoteBinding(
    private val rootView: View,
    val shareButton: ImageButton,
    val clientName: TextView,
    val date: TextView,
    val total: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
