/*
 * Dialog button handler that asks the fragment's view model to delete the given client, whichever
 * button was pressed.
 */
package com.brivovio.notecontrol.ui.clientDetails

import android.content.DialogInterface

class DeleteClientDialogListener(
    private val fragment: ClientDetailsFragment,
    private val clientId: String?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.detailsViewModel.deleteClient(clientId)
    }
}
