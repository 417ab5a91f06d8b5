/*
 * Describes navigation from the clients list to client details, passing one optional client under
 * the "client" key; the arguments Bundle is rebuilt on every read.
 */
package com.brivovio.notecontrol.ui.clients

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.domain.entity.Client
import java.io.Serializable

data class ActionNavClientsToClientDetailsFragment(
  public val client: Client?
) : NavDirections {
  public override val actionId: Int = R.id.action_nav_clients_to_client_details_fragment

  public override val arguments: Bundle get() {
    val result = Bundle()
    // Checks the Client class, not the value, so a null client is still stored; Parcelable wins
    // when both are implemented.
    if (Parcelable::class.java.isAssignableFrom(Client::class.java)) {
      result.putParcelable("client", this.client as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Client::class.java)) {
      result.putSerializable("client", this.client as Serializable?)
    } else {
      throw UnsupportedOperationException(Client::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
}
