/*
 * Click handler for the product form, with one instance per button, each selected by an integer
 * action code. Codes 0 and 1 send the product built by the fragment to the view model to create or
 * update it. Code 2 opens the gallery picker, code 3 prepares a new image file and opens the
 * camera, and any other code clears the image. The camera path must record the file name and uri
 * before launching, because the result listener reads them back later.
 */
package com.brivovio.notecontrol.ui.registerProduct

import android.view.View
import androidx.core.content.FileProvider
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.ui.utils.fileProviderAuthority
import com.brivovio.notecontrol.ui.utils.imageFile
import com.brivovio.notecontrol.ui.utils.newImageFileName
import com.brivovio.notecontrol.ui.utils.pickImage
import com.brivovio.notecontrol.ui.utils.takePicture

class RegisterProductActionListener(
    private val fragment: RegisterProductFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.viewModel.createProduct(fragment.buildProduct()) // register
            1 -> fragment.viewModel.updateProduct(fragment.buildProduct()) // update
            2 -> fragment.pickImage(fragment.galleryLauncher)
            3 -> {
                // The file name is stored on the fragment before the camera starts, so the camera
                // result can rebuild the uri of the same file.
                val child = newImageFileName()
                fragment.imageFileName = child
                fragment.viewModel.photoUri = FileProvider.getUriForFile(
                    fragment.requireContext(), fragment.fileProviderAuthority(), fragment.imageFile(child))
                // The uri was assigned just above, so the non-null assertion holds here.
                fragment.takePicture(fragment.cameraLauncher, fragment.viewModel.photoUri!!)
            }
            else -> { // remove
                // Removing shows the placeholder and nulls the stored path, so a later build of
                // the product carries no image.
                fragment.binding?.ivLogo?.setImageResource(R.drawable.broken_image)
                fragment.imageUrl = null
            }
        }
    }
}
