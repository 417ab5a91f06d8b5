/*
 * Describes a navigation action toward product registration, passing the optional product id under
 * the "product_id" argument key.
 */
package com.brivovio.notecontrol.ui.products

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brivovio.notecontrol.R

data class ProductsToRegisterAction(val productId: String?) : NavDirections {
    override val actionId: Int
        get() = R.id.action_Products_Fragment_to_registerProductFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A null productId is still stored under the key.
            result.putString("product_id", productId)
            return result
        }
}
