/*
 * Wraps an inflated store form and finds its image, three image buttons, four labelled text fields
 * and two action buttons the moment it is constructed; callers get it from inflate or by passing a
 * root they already have, since the constructor is public.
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
 * The views of fragment_register_store: the store's image with its buttons, the four fields and
 * the save and update buttons.
 */
class FragmentRegisterStoreBinding(private val rootView: View) : ViewBinding {
    val storeImage: ImageView = rootView.findViewById(R.id.store_image)!!
    val btnGallery: Button = rootView.findViewById(R.id.btn_gallery)!!
    val btnCamera: Button = rootView.findViewById(R.id.btn_camera)!!
    val btnRemoveImage: Button = rootView.findViewById(R.id.btn_remove_image)!!
    @JvmField val layoutName: TextInputLayout = rootView.findViewById(R.id.layout_name)!!
    val inputName: TextInputEditText = rootView.findViewById(R.id.input_name)!!
    @JvmField val layoutAddress: TextInputLayout = rootView.findViewById(R.id.layout_address)!!
    val inputAddress: TextInputEditText = rootView.findViewById(R.id.input_address)!!
    @JvmField val layoutEmail: TextInputLayout = rootView.findViewById(R.id.layout_email)!!
    val inputEmail: TextInputEditText = rootView.findViewById(R.id.input_email)!!
    @JvmField val layoutPhone: TextInputLayout = rootView.findViewById(R.id.layout_phone)!!
    val inputPhone: TextInputEditText = rootView.findViewById(R.id.input_phone)!!
    val btnSave: Button = rootView.findViewById(R.id.btn_save)!!
    val btnUpdate: Button = rootView.findViewById(R.id.btn_update)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * inflate uses no parent and attachToRoot false, so the root gets no layout params from a
         * parent and is not added anywhere; the caller must attach it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            FragmentRegisterStoreBinding(inflater.inflate(R.layout.fragment_register_store, null, false))
    }
}
