/*
 * Handles the result of an image launch for the store registration fragment, finding the image in
 * one of two ways chosen by the integer given at construction. On RESULT_OK, either way stores the
 * image's absolute path in fragment.imageUrl and loads the image into the store image view, with
 * ic_store as the fallback. Any other result code leaves everything unchanged.
 */
package com.brivovio.notecontrol.ui.registerStore

import android.app.Activity.RESULT_OK
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.FileProvider
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.ui.utils.fileProviderAuthority
import com.brivovio.notecontrol.ui.utils.imageFile
import com.brivovio.notecontrol.ui.utils.toFile
import util.Utils

class RegisterStoreResultListener(
    private val fragment: RegisterStoreFragment,
    private val resultAction: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when(resultAction) {
            // Result written to the file prepared before launching
            0-> {
                if (result.resultCode == RESULT_OK) {
                    // A null selectedImageUri gives a null file; the null carries through uri, so
                    // imageUrl is set to null and loadImage receives a null uri.
                    val file = fragment.selectedImageUri?.let { fragment.imageFile(it) }

                    // The file is wrapped as a content URI under the app's provider authority,
                    // then turned back into a path through toFile for imageUrl.
                    val uri = file?.let { FileProvider.getUriForFile(fragment.requireContext(), fragment.fileProviderAuthority(), it) }

                    fragment.imageUrl = uri?.let { fragment.requireContext().toFile(it).absolutePath }

                    fragment.binding?.let { binding ->
                        binding.storeImage?.let { imageView ->
                            Utils.loadImage(imageView, uri, R.drawable.ic_store)
                        }
                    }
                }
            }
            // Result delivered as the returned intent's data
            else-> {
                if (result.resultCode == RESULT_OK) {
                    // If the returned intent or its data is null, nothing is updated even though
                    // the result was OK.
                    result.data?.data?.let { uri ->
                        fragment.imageUrl = fragment.requireContext().toFile(uri).absolutePath

                        fragment.binding?.let { binding ->
                            binding.storeImage?.let { imageView ->
                                Utils.loadImage(imageView, uri, R.drawable.ic_store)
                            }
                        }
                    }
                }
            }
        }
    }

}
