/*
 * Inflates one cart row and looks up its image, name, quantity, total and the remove and add
 * buttons as soon as it is built.
 */
package com.brivovio.notecontrol.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.brivovio.notecontrol.R

/**
 * The views of a cart row of the register-sale screen (item_sale).
 */
class ItemSaleBinding(@JvmField val root: View) {
    val ivProductImg: ImageView = root.findViewById(R.id.iv_product_img)!!
    val productName: TextView = root.findViewById(R.id.product_name)!!
    val quantity: TextView = root.findViewById(R.id.quantity)!!
    val total: TextView = root.findViewById(R.id.total)!!
    val removeButton: Button = root.findViewById(R.id.remove_button)!!
    val addButton: Button = root.findViewById(R.id.add_button)!!

    companion object {
        /**
         * The parent is passed with attachToRoot false so its layout params apply to the row,
         * while adding the row stays with the caller.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            ItemSaleBinding(inflater.inflate(R.layout.item_sale, parent, false))
    }
}
