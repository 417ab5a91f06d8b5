/*
 * Runs one action per click, chosen by the actionId fixed at construction: 0 clears the image
 * path, 1 and 2 build a Client from the fragment's inputs and send it to the view model to create
 * or update it, 3 opens the gallery picker, and any other value starts a camera capture into a
 * newly named image file exposed through FileProvider.
 */
package com.brivovio.notecontrol.ui.registerClient

import android.view.View

import androidx.core.content.FileProvider

import com.brivovio.notecontrol.ui.utils.fileProviderAuthority
import com.brivovio.notecontrol.ui.utils.imageFile
import com.brivovio.notecontrol.ui.utils.newImageFileName
import com.brivovio.notecontrol.ui.utils.pickImage
import com.brivovio.notecontrol.ui.utils.takePicture

@Suppress("PropertyName", "unused", "FunctionParameterNaming", "VariableNaming")
class ButtonClickListener(
    private val fragment: RegisterClientFragment,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val viewModel = fragment.viewModel
                viewModel.removeImagePath()
            }

            1 -> {
                val viewModel = fragment.viewModel
                val client = fragment.buildClientFromInputs()
                viewModel.addClientAndReport(client)
            }

            2 -> {
                val viewModel = fragment.viewModel
                val client = fragment.buildClientFromInputs()
                viewModel.updateClient(client)
            }

            3 -> fragment.pickImage(fragment.galleryLauncher)
            else -> {
                val file = fragment.imageFile(newImageFileName())
                val uri = FileProvider.getUriForFile(
                    fragment.requireContext(),
                    fragment.fileProviderAuthority(),
                    file
                )
                // This must be set before takePicture is called, because the camera branch of
                // ImageResultListener later reads imageUri with !! to locate the captured photo.
                fragment.imageUri = uri
                fragment.takePicture(fragment.cameraLauncher, uri)
            }
        }
    }
}
