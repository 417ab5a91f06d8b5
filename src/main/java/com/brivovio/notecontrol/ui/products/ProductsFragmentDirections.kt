package com.brivovio.notecontrol.ui.products

import androidx.navigation.NavDirections

class ProductsFragmentDirections private constructor() {
    companion object {
        /** Opens the product form; without a productId it is empty. */
        fun productsToRegister(productId: String? = null): NavDirections = ProductsToRegisterAction(productId)
    }
}
