/*
 * Turns image activity results into a stored file path, with resultKind picking the source. Kind 0
 * uses the URI returned in the result intent, and any other kind reuses the URI the fragment saved
 * before launching the camera.
 */
package com.brivovio.notecontrol.ui.registerClient

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.brivovio.notecontrol.ui.utils.toFile

class ImageResultListener(
    private val fragment: RegisterClientFragment,
    private val resultKind: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (resultKind) {
            0 -> {
                // Cancelled or failed picks leave the image path
                // unchanged.
                if (result.resultCode == Activity.RESULT_OK) {
                    val value = result.data?.data
                    if (value != null) {
                        val path = fragment.requireContext().toFile(value)
                        fragment.viewModel.setImagePath(path.absolutePath)
                    }
                }
            }

            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // This throws if imageUri was never set, so the camera has to be launched
                    // through ButtonClickListener's capture branch, which stores the URI first.
                    val path = fragment.requireContext().toFile(fragment.imageUri!!)
                    fragment.viewModel.setImagePath(path.absolutePath)
                }
            }
        }
    }
}
