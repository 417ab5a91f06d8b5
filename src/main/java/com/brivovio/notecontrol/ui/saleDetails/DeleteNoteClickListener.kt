/*
 * Dialog button handler that deletes the fragment's note through its view model, whichever button
 * was pressed.
 */
package com.brivovio.notecontrol.ui.saleDetails

import android.content.DialogInterface

class DeleteNoteClickListener(private val fragment: SaleDetailsFragment) : DialogInterface.OnClickListener{

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.apply {
            // A null note makes the click do nothing.
            navArgs.note?.let { note ->
                viewModel.deleteNote(note)
            }
        }
    }

}
