/*
 * Runs one of five actions on a click, chosen by the integer given at construction: create or
 * update the store the fragment builds, launch one of two image launchers, or reset the store
 * image to its placeholder.
 */
package com.brivovio.notecontrol.ui.registerStore

import android.view.View
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.ui.utils.newImageFileName

class RegisterStoreClickListener(
    private val fragment: RegisterStoreFragment,
    private val clickAction: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(clickAction) {
            0-> fragment.storeViewModel.createStore(fragment.buildStore())
            1-> fragment.storeViewModel.updateStore(fragment.buildStore())
            2-> {
                fragment.takePhotoLauncher.launch("image/*")
            }
            3-> {
                // The name kept in selectedImageUri is what the result listener's action 0 reads
                // to find the written file.
                fragment.selectedImageUri = newImageFileName()
                fragment.pickImageLauncher.launch("image/*")
            }
            // Any other action clears the chosen image
            else-> {
                fragment.binding?.storeImage?.setImageResource(R.drawable.ic_store)
                fragment.imageUrl = null
            }
        }
    }
}
