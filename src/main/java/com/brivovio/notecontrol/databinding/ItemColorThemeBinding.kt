package com.brivovio.notecontrol.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of a colour-theme row (item_color_theme): the accent, primary and dark primary
 * swatches and the name.
 */
class ItemColorThemeBinding(
    val root: ConstraintLayout,
    val colorAccent: View,
    val colorPrimary: View,
    val colorPrimaryDark: View,
    val tvThemeName: TextView
)
