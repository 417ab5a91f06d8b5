/*
 * Reads the sale-details screen's navigation argument out of a Bundle. The "note" key must be
 * present, but its value may be null, so the result holds a nullable note.
 */
package com.brivovio.notecontrol.ui.saleDetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivovio.notecontrol.domain.entity.Note
import java.io.Serializable

data class SaleDetailsFragmentArgs(
    val note: Note?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SaleDetailsFragmentArgs {
            // Setting the class loader lets the bundle rebuild the Note class when it is read.
            bundle.classLoader = SaleDetailsFragmentArgs::class.java.classLoader
            val note: Note?
            if (bundle.containsKey("note")) {
                // Guards the cast below, since a bundle can only hold a Note that is Parcelable or
                // Serializable; otherwise it throws UnsupportedOperationException.
                if (!Parcelable::class.java.isAssignableFrom(Note::class.java) && !Serializable::class.java.isAssignableFrom(
                        Note::class.java
                    )
                ) {
                    throw UnsupportedOperationException(Note::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key that is present with a null value gives a null note rather than an error.
                note = bundle["note"] as Note?
            } else {
                // A missing key is an error even though null values are allowed.
                throw IllegalArgumentException("Required argument \"note\" is missing and does not have an android:defaultValue")
            }

            return SaleDetailsFragmentArgs(note)
        }
    }
}
