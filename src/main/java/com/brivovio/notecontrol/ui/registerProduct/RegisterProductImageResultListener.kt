/*
 * Activity result handler for the product image, with action 0 for the camera and any other code
 * for the gallery. A result other than RESULT_OK leaves the stored path and the image view
 * untouched. On success, it stores the image's absolute file path in the fragment's imageUrl and
 * loads the uri into the logo view, with a placeholder as the fallback. The camera result carries
 * no uri of its own, so the uri is rebuilt from the file name that the action listener stored on
 * the fragment before launching.
 */
package com.brivovio.notecontrol.ui.registerProduct

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.FileProvider
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.ui.utils.fileProviderAuthority
import com.brivovio.notecontrol.ui.utils.imageFile
import com.brivovio.notecontrol.ui.utils.toFile
import util.Utils

class RegisterProductImageResultListener(
    private val fragment: RegisterProductFragment,
    private val action: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when(action) {
            0 -> { // image written to the prepared file
                if (result.resultCode == Activity.RESULT_OK) {
                    // A null imageFileName, or a null file from it, gives a null uri. imageUrl is
                    // then set to null here.
                    val uri = fragment.imageFileName?.let { fragment.imageFile(it) }?.let {
                        FileProvider.getUriForFile(
                            fragment.requireContext(),
                            fragment.fileProviderAuthority(), it)
                    }
                    fragment.imageUrl = uri?.let {  fragment.requireContext().toFile(it).absolutePath }

                    fragment.binding?.ivLogo?.let { Utils.loadImage(it, uri, R.drawable.broken_image) }
                }
            }
            else -> {
                // Gallery picks deliver the chosen uri in the returned intent's data.
                if (result.resultCode == Activity.RESULT_OK) {
                    val uri = result.data?.data
                    // A successful result with no uri changes nothing.
                    if (uri != null) {
                        fragment.imageUrl = fragment.requireContext().toFile(uri).absolutePath
                        fragment.binding?.ivLogo?.let { Utils.loadImage(it, uri, R.drawable.broken_image) }
                    }
                }
            }
        }
    }
}
