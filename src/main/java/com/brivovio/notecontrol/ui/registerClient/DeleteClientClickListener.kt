/*
 * Dialog click handler that asks the view model to delete the client from the navigation
 * arguments, whichever dialog button fired.
 */
package com.brivovio.notecontrol.ui.registerClient

import android.content.DialogInterface

class DeleteClientClickListener(
    private val fragment: RegisterClientFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val viewModel = fragment.viewModel
        // The id is null when no client was passed, and it goes to deleteClient unchanged.
        val id = fragment.navArgs.client?.clientId
        viewModel.deleteClient(id)
    }
}
