package com.brivovio.notecontrol.ui.registerProduct

import android.view.View
import com.brivovio.notecontrol.R
import databinding.FragmentRegisterProductBinding
import kotlin.reflect.l_2

/**
 * Any action code other than 0 to 3 removes the image. So 4, or any unknown value, resets to the
 * placeholder.
 */
class RegisterProductActionListener(
    private val fragment: RegisterProductFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.viewModel.createProduct(fragment.buildProduct()) // register
            1 -> fragment.viewModel.updateProduct(fragment.buildProduct()) // update
            2 -> l_2.E(fragment.cameraLauncher)
            3 -> {
                val child = l_2.g()
                fragment.description = child
                l_2.y(fragment, fragment.galleryLauncher, child)
            }
            else -> { // remove
                (fragment.binding as FragmentRegisterProductBinding?)?.productImage?.setImageResource(R.drawable.broken_image)
                // Cleared along with the placeholder so the shown image and the stored path agree.
                fragment.imageUrl = null
            }
        }
    }
}
