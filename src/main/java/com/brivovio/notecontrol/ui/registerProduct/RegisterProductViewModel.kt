package com.brivovio.notecontrol.ui.registerProduct

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.brivovio.notecontrol.domain.entity.Product
import com.brivovio.notecontrol.domain.useCases.products.ProductUseCases

/**
 * Each operation gets its own ProductUseCases instance. The lambdas read the one matching their
 * action.
 */
class RegisterProductViewModel(
	val getProductUseCase: ProductUseCases,
	val createProductUseCase: ProductUseCases,
	val updateProductUseCase: ProductUseCases,
	val deleteProductUseCase: ProductUseCases,
) : BaseViewModel() {

	private val mutableProduct = MutableLiveData<RegisterProductState<Product>>()
	val product = mutableProduct

	private val mutableSuccess = MutableLiveData<RegisterProductState<Boolean>>()
	val success = mutableSuccess

	/**
	 * The error payload is nullable, so observers must handle a state that carries no message.
	 */
	private val mutableError = MutableLiveData<RegisterProductState<String?>>()
	val error = mutableError
}
