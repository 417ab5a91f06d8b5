package com.brivovio.notecontrol.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of the reports layout that the reports screen fills: the four earnings values.
 */
class ReportsBinding(
    private val rootView: ConstraintLayout,
    val tvValueD: TextView,
    val tvValueYesterday: TextView,
    val tvValueMonth: TextView,
    val tvValueYear: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
