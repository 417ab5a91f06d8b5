/*
 * Holds the product screen's state and starts each product operation as a coroutine in
 * viewModelScope, so that work is cancelled when the view model is cleared. Each operation uses
 * its own ProductUseCases instance and its own lambda class, and every lambda collects its results
 * with RegisterProductStateCollector.
 */
package com.brivovio.notecontrol.ui.registerProduct

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.brivovio.notecontrol.domain.entity.Product
import com.brivovio.notecontrol.domain.useCases.products.ProductUseCases
import kotlinx.coroutines.launch

class RegisterProductViewModel(
	val getProductUseCase: ProductUseCases,
	val createProductUseCase: ProductUseCases,
	val updateProductUseCase: ProductUseCases,
	val deleteProductUseCase: ProductUseCases,
) : BaseViewModel() {

	/** Where the camera writes the product's picture. */
	var photoUri: Uri? = null

	@JvmField
	val mutableProduct = MutableLiveData<Product>()
	/**
	 * product is the same object as mutableProduct, not a separate read-only view.
	 */
	val product = mutableProduct

	@JvmField
	val mutableSuccess = MutableLiveData<Boolean>()
	val success = mutableSuccess

	/**
	 * Set when a delete has run.
	 */
	@JvmField
	val mutableError = MutableLiveData<Boolean>()
	val error = mutableError

	/**
	 * Returns the launched Job; a null id is passed unchanged to the use case.
	 */
	fun getProduct(productId: String?) = viewModelScope.launch { GetProductLambda(this@RegisterProductViewModel, productId)() }

	fun createProduct(product: Product?) = viewModelScope.launch { CreateProductLambda(this@RegisterProductViewModel, product)() }

	fun updateProduct(product: Product?) = viewModelScope.launch { UpdateProductLambda(this@RegisterProductViewModel, product)() }

	fun deleteProduct(productId: String?) = viewModelScope.launch { DeleteProductLambda(this@RegisterProductViewModel, productId)() }
}
