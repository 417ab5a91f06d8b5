package com.brivovio.notecontrol.ui.registerStore

import android.view.View
import androidx.core.content.FileProvider
import com.brivovio.notecontrol.ui.utils.fileProviderAuthority
import com.brivovio.notecontrol.ui.utils.imageFile
import com.brivovio.notecontrol.ui.utils.newImageFileName
import com.brivovio.notecontrol.ui.utils.pickImage
import com.brivovio.notecontrol.ui.utils.takePicture

/**
 * One listener class serves several views: 0 creates, 1 updates, 2 picks an image from the gallery,
 * 3 takes a photo.
 */
class RegisterStoreClickListener(
    private val fragment: RegisterStoreFragment,
    private val clickAction: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(clickAction) {
            0-> fragment.storeViewModel.createStore(fragment.buildStore())
            1-> fragment.storeViewModel.updateStore(fragment.buildStore())
            2-> {
                fragment.pickImage(fragment.pickImageLauncher)
            }
            3-> {
                // The uri is stored before launching because the result callback reads
                // selectedImageUri to locate the output file.
                val uri = newImageFileName()
                fragment.selectedImageUri = uri
                fragment.takePicture(fragment.takePhotoLauncher,
                    FileProvider.getUriForFile(fragment.requireContext(), fragment.fileProviderAuthority(), fragment.imageFile(uri)))
            }
            // Any other action clears the chosen image
            else-> {
                fragment.binding?.storeImage?.setImageResource(2131165379)
                fragment.imageUrl = null
            }
        }
    }
}
