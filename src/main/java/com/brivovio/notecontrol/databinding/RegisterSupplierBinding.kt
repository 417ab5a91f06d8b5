/*
 * Finds the supplier form's views in an inflated root through bind, the only way to build it since
 * the constructor is private; every lookup uses !!, so a missing id fails at bind.
 */
package com.brivovio.notecontrol.databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.brivovio.notecontrol.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/** The views of register_supplier: the logo, its buttons, the form and its actions. */
class RegisterSupplierBinding private constructor(private val rootView: View) : ViewBinding {
    val ivLogo: ImageView = rootView.findViewById(R.id.iv_logo)!!
    /**
     * btnCamera, btnFile and btnBack are plain Views; anything beyond View members needs a cast.
     */
    val btnCamera: View = rootView.findViewById(R.id.btn_camera)!!
    val btnFile: View = rootView.findViewById(R.id.btn_file)!!
    val inputName: TextInputEditText = rootView.findViewById(R.id.input_name)!!
    val etCompany: TextInputEditText = rootView.findViewById(R.id.et_company)!!
    /**
     * The property names and ids differ here: etAddress, etEmail and etPhone read input_address,
     * input_email and input_phone, while inputName reads input_name.
     */
    val etAddress: TextInputEditText = rootView.findViewById(R.id.input_address)!!
    val etEmail: TextInputEditText = rootView.findViewById(R.id.input_email)!!
    val etPhone: TextInputEditText = rootView.findViewById(R.id.input_phone)!!
    val btnSave: MaterialButton = rootView.findViewById(R.id.btn_save)!!
    val btnUpdate: MaterialButton = rootView.findViewById(R.id.btn_update)!!
    val btnBack: View = rootView.findViewById(R.id.btn_back)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RegisterSupplierBinding(view)
    }
}
