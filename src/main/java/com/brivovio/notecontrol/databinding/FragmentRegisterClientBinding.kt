/*
 * Binds an already inflated client registration form, resolving every child once when bind runs.
 */
package com.brivovio.notecontrol.databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.brivovio.notecontrol.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/** The views of fragment_register_client: the logo, its buttons, the form and its actions. */
class FragmentRegisterClientBinding private constructor(private val rootView: View) : ViewBinding {
    val ivLogo: ImageView = rootView.findViewById(R.id.iv_logo)!!
    /**
     * The gallery and camera buttons are typed as plain View, so only View methods are reachable
     * on them without a cast.
     */
    val btnGallery: View = rootView.findViewById(R.id.btn_gallery)!!
    val btnCamera: View = rootView.findViewById(R.id.btn_camera)!!
    /**
     * The four inputs line up with the client's name, address, email and phone fields.
     */
    val inputName: TextInputEditText = rootView.findViewById(R.id.input_name)!!
    val inputAddress: TextInputEditText = rootView.findViewById(R.id.input_address)!!
    val inputEmail: TextInputEditText = rootView.findViewById(R.id.input_email)!!
    val inputPhone: TextInputEditText = rootView.findViewById(R.id.input_phone)!!
    /**
     * Save and update are separate MaterialButtons in the same layout.
     */
    val btnSave: MaterialButton = rootView.findViewById(R.id.btn_save)!!
    val btnUpdate: MaterialButton = rootView.findViewById(R.id.btn_update)!!
    /**
     * btnAddReport is also a plain View, like the gallery and camera buttons.
     */
    val btnAddReport: View = rootView.findViewById(R.id.btn_add_report)!!

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentRegisterClientBinding(view)
    }
}
