/*
 * Enables the save or update button only while the name field holds non-blank text, and re-checks
 * after each edit. The kind value selects between the client screen and the supplier screen, and
 * each branch casts the fragment and binding to that screen's types. An existing client or
 * supplier in the navigation arguments means the update button is toggled; otherwise the save
 * button is. The other two TextWatcher callbacks return Unit for every kind and never react to
 * edits.
 */
package com.brivovio.notecontrol.ui.registerClient

import android.text.Editable
import android.text.TextWatcher

import androidx.fragment.app.Fragment

import androidx.viewbinding.ViewBinding
import com.brivovio.notecontrol.databinding.FragmentRegisterClientBinding
import com.brivovio.notecontrol.databinding.RegisterSupplierBinding

import com.brivovio.notecontrol.ui.registerSupplier.RegisterSupplierFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

@Suppress("KotlinConstantConditions", "unused", "VerbosePreconditions")
class RequiredFieldWatcher(
    private val fragment: Fragment,
    private val binding: ViewBinding,
    private val kind: Int
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // kind 0 expects a FragmentRegisterClientBinding and RegisterClientFragment, any other kind the
        // supplier pair; a mismatch throws ClassCastException.
        when (kind) {
            0 -> {
                // isNullOrBlank treats null, empty and whitespace-only text alike, so a name of
                // three spaces leaves the button disabled.
                val isNotEmpty = !(((binding as FragmentRegisterClientBinding).inputName as TextInputEditText).text.isNullOrBlank())
                val fragment_ = fragment as RegisterClientFragment
                if (fragment_.navArgs.client != null) {
                    (fragment_.binding.btnUpdate as MaterialButton).isEnabled = isNotEmpty
                } else {
                    (fragment_.binding.btnSave as MaterialButton).isEnabled = isNotEmpty
                }
            }

            else -> {
                val isNotEmpty = !((binding as RegisterSupplierBinding).inputName.text.isNullOrBlank())
                val fragment_ = fragment as RegisterSupplierFragment
                if (fragment_.args.supplier != null) {
                    fragment_.binding.btnUpdate.isEnabled = isNotEmpty
                } else {
                    fragment_.binding.btnSave.isEnabled = isNotEmpty
                }
            }
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) = when (kind) {
        0 -> Unit
        else -> Unit
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) = when (kind) {
        0 -> Unit
        else -> Unit
    }
}
