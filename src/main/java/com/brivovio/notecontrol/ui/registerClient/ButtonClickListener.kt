package com.brivovio.notecontrol.ui.registerClient

import android.view.View

import androidx.core.content.FileProvider

import kotlin.reflect.l_2

@Suppress("PropertyName", "unused", "FunctionParameterNaming", "VariableNaming")
class ButtonClickListener(
    private val fragment: RegisterClientFragment,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = fragment
        // 0 clears the image, 1 creates, 2 updates, 3 uses the gallery launcher; any other id
        // takes the camera path.
        when (actionId) {
            0 -> {
                val viewModel = fragment.viewModel
                viewModel.removeImagePath()
            }

            1 -> {
                val viewModel = fragment.viewModel
                val client = fragment.buildClientFromInputs()
                viewModel.createClient(client)
            }

            2 -> {
                val viewModel = fragment.viewModel
                val client = fragment.buildClientFromInputs()
                viewModel.updateClient(client)
            }

            3 -> l_2.E(fragment.galleryLauncher)
            else -> {
                val file = l_2.q(fragment, l_2.g())
                val uri = FileProvider.getUriForFile(
                    fragment.requireContext(),
                    l_2.h(fragment),
                    file
                )
                // imageUri must be set before the camera launcher starts, because
                // ImageResultListener reads it when the capture returns.
                fragment.imageUri = uri
                l_2.z(fragment, fragment.cameraLauncher, uri)
            }
        }
    }
}
