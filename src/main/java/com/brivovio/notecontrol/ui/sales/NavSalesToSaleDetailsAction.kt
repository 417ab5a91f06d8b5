/*
 * Describes the navigation from the sales screen to the sale details screen, passing one optional
 * Note. The arguments Bundle is rebuilt on each read and holds the note under the key "note".
 */
package com.brivovio.notecontrol.ui.sales

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.domain.entity.Note
import java.io.Serializable

data class NavSalesToSaleDetailsAction(
    val note: Note?
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_nav_sales_fragment_to_sale_details_fragment

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // The test is on the Note class, not the value, so a null note is still stored under
            // "note" as a null entry; Parcelable wins when Note implements both.
            if (Parcelable::class.java.isAssignableFrom(Note::class.java)) {
                result.putParcelable("note", note as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Note::class.java)) {
                result.putSerializable("note", note as Serializable?)
            } else {
                throw UnsupportedOperationException(Note::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String = "ActionNavSalesFragmentToSaleDetailsFragment(note=" + note + ")"
}
