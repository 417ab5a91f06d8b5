package com.brivovio.notecontrol.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of a product row (item_product): the image, the name, the quantity and the price.
 */
class ItemProductBinding(
    val root: ConstraintLayout,
    val ivProduct: ImageView,
    val tvProductName: TextView,
    val tvProductQuantity: TextView,
    val tvProductPrice: TextView
)
