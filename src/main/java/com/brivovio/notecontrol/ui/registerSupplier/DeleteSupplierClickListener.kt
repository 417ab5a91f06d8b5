/*
 * Handles any click on the dialog, whatever button was pressed, by passing the supplierId from the
 * fragment's navigation args (null when no supplier was passed) to the view model's
 * deleteSupplier.
 */
package com.brivovio.notecontrol.ui.registerSupplier

import android.content.DialogInterface

class DeleteSupplierClickListener(
    private val fragment: RegisterSupplierFragment
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel.run {
            val supplierId = fragment.args.supplier?.supplierId

            deleteSupplier(supplierId)
        }
    }
}
