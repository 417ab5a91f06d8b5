/*
 * Binds the product registration form, which can also be inflated here without a parent. Each
 * child is looked up once when the binding is constructed, and a missing id throws
 * NullPointerException then.
 */
package com.brivovio.notecontrol.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.brivovio.notecontrol.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The views of fragment_register_product: the image with its buttons, the product form and the
 * save and update buttons.
 */
class FragmentRegisterProductBinding(private val rootView: View) : ViewBinding {
    val ivLogo: ImageView = rootView.findViewById(R.id.iv_logo)!!
    val btnGallery: Button = rootView.findViewById(R.id.btn_gallery)!!
    val btnCamera: Button = rootView.findViewById(R.id.btn_camera)!!
    /**
     * Unlike the client form's plain Views, the gallery, camera and clear-image controls are typed
     * as Button here.
     */
    val btnClearImage: Button = rootView.findViewById(R.id.btn_clear_image)!!
    @JvmField val inputNameLayout: TextInputLayout = rootView.findViewById(R.id.input_name_layout)!!
    val inputName: TextInputEditText = rootView.findViewById(R.id.input_name)!!
    @JvmField val inputQuantityLayout: TextInputLayout = rootView.findViewById(R.id.input_quantity_layout)!!
    /**
     * Quantity, purchase price and sales price each come as a TextInputLayout plus its edit text,
     * both bound by id.
     */
    val inputQuantity: TextInputEditText = rootView.findViewById(R.id.input_quantity)!!
    @JvmField val inputPurchasePriceLayout: TextInputLayout = rootView.findViewById(R.id.input_purchase_price_layout)!!
    val inputPurchasePrice: TextInputEditText = rootView.findViewById(R.id.input_purchase_price)!!
    @JvmField val inputSalesPriceLayout: TextInputLayout = rootView.findViewById(R.id.input_sales_price_layout)!!
    val inputSalesPrice: TextInputEditText = rootView.findViewById(R.id.input_sales_price)!!
    val btnSave: Button = rootView.findViewById(R.id.btn_save)!!
    val btnUpdate: Button = rootView.findViewById(R.id.btn_update)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflated with a null parent and attachToRoot false, so no container layout params are
         * applied and the caller must attach the root itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            FragmentRegisterProductBinding(inflater.inflate(R.layout.fragment_register_product, null, false))
    }
}
