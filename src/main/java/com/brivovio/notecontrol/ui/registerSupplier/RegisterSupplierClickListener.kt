package com.brivovio.notecontrol.ui.registerSupplier

import android.view.View

/**
 * action picks the behaviour: 0 clears the image, 1 creates, 2 updates and 3 opens
 * galleryLauncher (images). Any other value opens documentLauncher (images or PDFs).
 */
class RegisterSupplierClickListener(
    private val fragment: RegisterSupplierFragment,
    private val action: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.viewModel.run {
                removeImagePath()
            }
            1 -> fragment.viewModel.run {
                val supplier = fragment.buildSupplier()
                createSupplier(supplier)
            }
            2 -> fragment.viewModel.run {
                val supplier = fragment.buildSupplier()
                updateSupplier(supplier)
            }
            3 -> fragment.galleryLauncher.launch(arrayOf("image/*"))
            else -> fragment.documentLauncher.launch(arrayOf("image/*", "application/pdf"))
        }
    }
}
