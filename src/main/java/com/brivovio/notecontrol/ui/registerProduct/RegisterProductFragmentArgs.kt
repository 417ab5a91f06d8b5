/*
 * Navigation arguments for the product form, read from a Bundle.
 */
package com.brivovio.notecontrol.ui.registerProduct

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegisterProductFragmentArgs(
    val productId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        @JvmName("fromBundle")
        fun fromBundle(bundle: Bundle): RegisterProductFragmentArgs {
            bundle.classLoader = RegisterProductFragmentArgs::class.java.classLoader
            val productId: String?
            if (bundle.containsKey("product_id")) {
                productId = bundle.getString("product_id")
            } else {
                throw IllegalArgumentException("Required argument \"product_id\" is missing and does not have an android:defaultValue")
            }
            return RegisterProductFragmentArgs(productId)
        }
    }
}
