/*
 * Navigation action to the sale details screen that packs an optional note into its argument
 * bundle under the "note" key.
 */
package com.brivovio.notecontrol.ui.clientDetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivovio.notecontrol.domain.entity.Note
import java.io.Serializable

data class ActionClientDetailsFragmentToNavSaleDetails(
    val note: Note?
) : NavDirections {
    override val actionId: Int = com.brivovio.notecontrol.R.id.action_clientDetailsFragment_to_nav_saleDetails

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried before Serializable, so a Note implementing both goes in as
            // Parcelable; a null note is stored as a null value, and a Note implementing neither
            // makes reading arguments throw.
            if (Parcelable::class.java.isAssignableFrom(Note::class.java)) {
                result.putParcelable("note", this.note as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Note::class.java)) {
                result.putSerializable("note", this.note as Serializable?)
            } else {
                throw UnsupportedOperationException(Note::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
