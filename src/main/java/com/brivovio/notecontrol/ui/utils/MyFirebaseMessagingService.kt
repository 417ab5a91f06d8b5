/*
 * Receives Firebase Cloud Messaging callbacks for new tokens and incoming messages. Both overrides
 * have empty bodies, so neither is acted on here.
 */
package com.brivovio.notecontrol.ui.utils

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        // Chamado quando um novo token é gerado
    }

    override fun onMessageReceived(message: RemoteMessage?) {
    }
}
