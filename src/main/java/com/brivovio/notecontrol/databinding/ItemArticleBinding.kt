package com.brivovio.notecontrol.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of an article row (item_article).
 */
class ItemArticleBinding(
    val root: ConstraintLayout,
    val articleName: TextView,
    val articleQuantity: TextView,
    val articleTotal: TextView
)
