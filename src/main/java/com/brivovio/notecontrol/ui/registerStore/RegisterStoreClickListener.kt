package com.brivovio.notecontrol.ui.registerStore

import android.view.View
import kotlin.reflect.l_2

/**
 * One listener class serves several views: 0 creates, 1 updates, 2 uses takePhotoLauncher, 3 uses
 * pickImageLauncher.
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
                l_2.E(fragment.takePhotoLauncher)
            }
            3-> {
                // The uri is stored before launching because the result callback reads
                // selectedImageUri to locate the output file.
                val uri = l_2.g()
                fragment.selectedImageUri = uri
                l_2.y(fragment, fragment.pickImageLauncher, uri)
            }
            // Any other action clears the chosen image
            else-> {
                fragment.binding?.storeImage?.setImageResource(2131165379)
                fragment.imageUrl = null
            }
        }
    }
}
