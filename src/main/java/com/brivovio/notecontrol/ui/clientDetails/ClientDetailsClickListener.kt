package com.brivovio.notecontrol.ui.clientDetails

import android.view.View
import kotlin.reflect.l_2

class ClientDetailsClickListener(
    private val fragment: ClientDetailsFragment,
    private val clientId: String,
    private val action: Int
) : View.OnClickListener {
    // The action index selects which fragment handler runs for this client
    override fun onClick(view: View?) {
        // Any value outside 0 to 2, including negatives, falls through to the else branch.
        when (action) {
            0 ->
                l_2.B(fragment, clientId)
            1 -> {
                l_2.C(fragment, clientId)
            }
            2 -> {
                l_2.D(fragment, clientId)
            }
            else -> {
                l_2.A(fragment, clientId)
            }
        }
    }
}
