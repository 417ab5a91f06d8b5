package app.work

import android.content.Intent

/**
 * Handles an intent that a service received.
 */
fun interface IntentHandler {
    fun handleIntent(intent: Intent?)
}
