/*
 * Navigation action that opens the register-supplier screen with an optional Supplier, packed into
 * a Bundle under the key "supplier".
 */
package com.brivovio.notecontrol.ui.suppliers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.domain.entity.Supplier
import java.io.Serializable

class SupplierToRegisterSupplierAction(

    val supplier: Supplier?

) : NavDirections {
    override val actionId: Int
        get() = R.id.actionNavSupplierFragmentToRegisterSupplierFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the Supplier class, not on the value, so a null supplier still takes
            // the chosen branch and is stored as null under the key.
            if (Parcelable::class.java.isAssignableFrom(Supplier::class.java)) {
                result.putParcelable("supplier", this.supplier as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Supplier::class.java)) {
                result.putSerializable("supplier", this.supplier as Serializable?)
            } else {
                // Thrown each time arguments is read if Supplier implements neither Parcelable nor
                // Serializable.
                throw UnsupportedOperationException(
                    Supplier::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            return result
        }

    /**
     * Equality depends only on supplier, so two actions with equal suppliers, or both null, are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SupplierToRegisterSupplierAction) {
            return false
        }
        if (this.supplier != other.supplier) {
            return false
        }
        return true
    }

    /**
     * A null supplier hashes to 0, which keeps this consistent with equals.
     */
    override fun hashCode(): Int = this.supplier?.hashCode() ?: 0

    override fun toString(): String {
        return "ActionNavSupplierFragmentToRegisterSupplierFragment(supplier=" + this.supplier + ')'
    }
}
