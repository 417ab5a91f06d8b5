/*
 * Rebuilds the client registration screen's arguments from a navigation Bundle. The "client" key
 * must be present, but the value stored under it may be null, so the screen can receive either an
 * existing client or none.
 */
package com.brivovio.notecontrol.ui.registerClient

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brivovio.notecontrol.domain.entity.Client
import java.io.Serializable

data class RegisterClientFragmentArgs(
    val client: Client?,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterClientFragmentArgs {
            // Setting the class loader first lets the Bundle unpack the Client object stored in
            // it.
            bundle.classLoader = RegisterClientFragmentArgs::class.java.classLoader
            val client: Client?
            return if (bundle.containsKey("client")) {
                if (Parcelable::class.java.isAssignableFrom(Client::class.java) || Serializable::class.java.isAssignableFrom(
                        Client::class.java
                    )
                ) {
                    client = bundle.get("client") as Client?
                } else {
                    throw UnsupportedOperationException(Client::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                RegisterClientFragmentArgs(
                    client
                )
            } else {
                // A missing key fails here, while a key that is present but holds null yields args
                // with a null client.
                throw IllegalArgumentException("Required argument \"client\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
