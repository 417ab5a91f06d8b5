/*
 * Dialog click handler that asks the fragment's view model to delete the product named by the
 * navigation argument, ignoring which button was pressed.
 */
package com.brivovio.notecontrol.ui.registerProduct

import android.content.DialogInterface

class DeleteProductDialogListener(
    private val fragment: RegisterProductFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel.deleteProduct(fragment.navArgs.productId)
    }
}
