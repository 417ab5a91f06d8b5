/*
 * Builds the navigation from the clients list to a client's details, carrying the client, which
 * may be null.
 */
package com.brivovio.notecontrol.ui.clients

import androidx.navigation.NavDirections
import com.brivovio.notecontrol.domain.entity.Client

class ClientsFragmentDirections private constructor() {
    companion object {
        fun actionNavClientsToClientDetailsFragment(client: Client?): NavDirections =
            ActionNavClientsToClientDetailsFragment(client)
    }
}
