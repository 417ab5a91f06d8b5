// Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging): a message from the
// messaging server. None arrives here, and the app reads nothing from one.
package com.google.firebase.messaging;

public final class RemoteMessage {
}
