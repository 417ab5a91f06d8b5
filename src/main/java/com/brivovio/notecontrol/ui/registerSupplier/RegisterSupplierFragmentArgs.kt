/*
 * Rebuilds the fragment's single navigation argument, a nullable Supplier, from a Bundle.
 * fromBundle requires the "supplier" key to be present, though the value stored under it may be
 * null, and checks that Supplier can be held in a Bundle before casting.
 */
package com.brivovio.notecontrol.ui.registerSupplier

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivovio.notecontrol.domain.entity.Supplier
import java.io.Serializable

data class RegisterSupplierFragmentArgs
(
    val supplier: Supplier?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterSupplierFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the app's Supplier class when the
            // value is read.
            bundle.classLoader = RegisterSupplierFragmentArgs::class.java.classLoader
            val supplier : Supplier?
            if (bundle.containsKey("supplier")) {
                if (Parcelable::class.java.isAssignableFrom(Supplier::class.java) ||
                    Serializable::class.java.isAssignableFrom(Supplier::class.java)) {
                    supplier = bundle.get("supplier") as Supplier?
                } else {
                    throw UnsupportedOperationException(Supplier::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"supplier\" is missing and does not have an android:defaultValue")
            }
            return RegisterSupplierFragmentArgs(supplier)
        }
    }
}
