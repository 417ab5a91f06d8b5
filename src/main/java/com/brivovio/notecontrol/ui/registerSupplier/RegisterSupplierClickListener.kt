package com.brivovio.notecontrol.ui.registerSupplier

import android.view.View
import androidx.core.content.FileProvider
import kotlin.reflect.l_2

/**
 * action picks the behaviour: 0 clears the image, 1 creates, 2 updates and 3 opens
 * galleryLauncher. Any other value builds a file, gets a FileProvider URI for it and starts
 * documentLauncher.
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
            3 -> l_2.E(fragment.galleryLauncher)
            else -> {
                val imageFile = l_2.q(fragment, l_2.g())
                val uri = FileProvider.getUriForFile(fragment.requireContext(), l_2.h(fragment), imageFile)
                // Stored before launch because the result callback reads fragment.imageUri instead
                // of the returned intent.
                fragment.imageUri = uri
                l_2.z(fragment, fragment.documentLauncher, uri)
            }
        }
    }
}
