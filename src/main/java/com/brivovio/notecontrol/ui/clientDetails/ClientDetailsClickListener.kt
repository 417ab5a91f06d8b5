/*
 * Routes a click on one of the client detail actions to the matching fragment helper, passing the
 * client id.
 */
package com.brivovio.notecontrol.ui.clientDetails

import android.view.View
import com.brivovio.notecontrol.ui.utils.callNumber
import com.brivovio.notecontrol.ui.utils.callNumberInWhatsApp
import com.brivovio.notecontrol.ui.utils.openLocation
import com.brivovio.notecontrol.ui.utils.sendEmail

class ClientDetailsClickListener(
    private val fragment: ClientDetailsFragment,
    private val clientId: String,
    private val action: Int
) : View.OnClickListener {
    // The action index selects which fragment handler runs for this client
    override fun onClick(view: View?) {
        // Only 0, 1 and 2 are mapped explicitly; any other value, such as 3 or -1, falls through
        // to sending an email.
        when (action) {
            0 ->
                fragment.openLocation(clientId)
            1 -> {
                fragment.callNumber(clientId)
            }
            2 -> {
                fragment.callNumberInWhatsApp(clientId)
            }
            else -> {
                fragment.sendEmail(clientId)
            }
        }
    }
}
