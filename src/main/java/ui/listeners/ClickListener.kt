/*
 * Routes one View click to an action chosen by kind, with target cast to the type that action
 * needs. The actions are clearing a form field, resetting, toggling password masking, or opening a
 * register screen from the clients, products or suppliers list. kind is fixed at construction and
 * must match the target's type, because each branch casts without checking and a mismatch throws
 * ClassCastException at click time. Any kind outside 0 to 5 falls to the last branch.
 */
package ui.listeners

import android.os.Bundle
import android.os.Parcelable
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.domain.entity.Client
import com.brivovio.notecontrol.ui.clients.ClientsFragment
import com.brivovio.notecontrol.ui.products.ProductsFragment
import com.brivovio.notecontrol.ui.products.ProductsToRegisterAction
import com.brivovio.notecontrol.ui.suppliers.SuppliersFragment
import com.brivovio.notecontrol.ui.suppliers.SupplierToRegisterSupplierAction
import com.google.android.material.datepicker.l_2
import java.io.Serializable

class ClickListener(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val formField = target as FormField
                clearInput(formField)
            }
            1 -> (target as Resettable).reset()
            2 -> {
                val passwordField = target as PasswordField
                togglePasswordVisibility(passwordField)
            }
            3 -> {
                val fragment = target as ClientsFragment
                openClientRegistration(fragment)
            }
            4 -> {
                val fragment = target as ProductsFragment
                openProductRegistration(fragment)
            }
            5 -> {
                val fragment = target as SuppliersFragment
                openSupplierRegistration(fragment)
            }
            else -> (target as l_2).h0()
        }
    }

    /**
     * Builds the action with a null argument, so the register screen receives no supplier.
     */
    private fun openSupplierRegistration(fragment: SuppliersFragment) {
        val action = SupplierToRegisterSupplierAction(null)
        NavHostFragment.findNavController(fragment).navigate(action)
    }

    /**
     * Builds the action with a null argument, so the register screen receives no product.
     */
    private fun openProductRegistration(fragment: ProductsFragment) {
        val action = ProductsToRegisterAction(null)
        NavHostFragment.findNavController(fragment).navigate(action)
    }

    private fun openClientRegistration(fragment: ClientsFragment) {
        val navController = NavHostFragment.findNavController(fragment)
        val args = Bundle()
        // The register screen is opened without a client.
        if (Parcelable::class.java.isAssignableFrom(Client::class.java)) {
            args.putParcelable("client", null)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Client::class.java)) {
                throw UnsupportedOperationException(
                    Client::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            args.putSerializable("client", null)
        }
        navController.navigate(R.id.action_clientsFragment_to_registerClientFragment, args, null)
    }

    private fun togglePasswordVisibility(passwordField: PasswordField) {
        // A field with no input view makes the toggle do nothing, not even a refresh.
        val input = passwordField.input ?: return
        // Changing the transformation method may move the cursor, so the selection end is saved
        // first and restored afterwards; -1 means there is no selection, and then nothing is
        // restored.
        val selectionEnd = input.selectionEnd
        // A masked field becomes plain text; any other state, including no method at all, switches
        // to masking.
        if (passwordField.input?.transformationMethod is PasswordTransformationMethod) {
            input.transformationMethod = null
        } else {
            input.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        if (selectionEnd >= 0) {
            input.setSelection(selectionEnd)
        }
        passwordField.refresh()
    }

    private fun clearInput(formField: FormField) {
        val input = formField.input
        // A missing input skips both the clear and the refresh; a null text skips only the clear
        // and still refreshes.
        if (input != null) {
            input.text?.clear()
            formField.refresh()
        }
    }

}
