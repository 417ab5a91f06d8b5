/*
 * Rebuilds the client details arguments from a navigation Bundle, requiring a "client" entry whose
 * type is Parcelable or Serializable.
 */
package com.brivovio.notecontrol.ui.clientDetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivovio.notecontrol.domain.entity.Client
import java.io.Serializable

data class ClientDetailsFragmentArgs(
    val client: Client?
) : NavArgs {
    companion object {
        @JvmStatic
       fun fromBundle(bundle: Bundle): ClientDetailsFragmentArgs {
           // Setting the class loader lets the bundle unmarshal the app's Client class when it is
           // read.
           bundle.classLoader = ClientDetailsFragmentArgs::class.java.classLoader
           val __client : Client?
           if (bundle.containsKey("client")) {
              // The check inspects only the Client class, not the stored value.
              if (Parcelable::class.java.isAssignableFrom(Client::class.java) ||
                 Serializable::class.java.isAssignableFrom(Client::class.java)) {
                  __client = bundle.get("client") as Client?
              } else {
                  throw UnsupportedOperationException(Client::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
              }
           } else {
             throw IllegalArgumentException("Required argument \"client\" is missing and does not have an android:defaultValue")
           }
          return ClientDetailsFragmentArgs(__client)
       }
    }
}
