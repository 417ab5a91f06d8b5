/*
 * Turns an activity result into a local file path for the view model. With action 0 the URI comes
 * from the returned intent. With any other action it uses the fragment's imageUri, which must be
 * set before the launch. Results other than RESULT_OK leave the stored path unchanged.
 */
package com.brivovio.notecontrol.ui.registerSupplier

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.brivovio.notecontrol.ui.utils.toFile

class RegisterSupplierResultListener(
    private val fragment: RegisterSupplierFragment,
    private val action: Int
): ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (action) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.data?.let { uri ->
                        val path = fragment.requireContext().toFile(uri).absolutePath
                        fragment.viewModel.setImagePath(path)
                    }
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val path = fragment.requireContext().toFile(fragment.imageUri!!).absolutePath
                    fragment.viewModel.setImagePath(path)
                }
            }
        }
    }
}
