/*
 * Saves a product through the view model's create use case, sending upstream exceptions to its
 * error handler and each emission to the collector tagged 0.
 */
package com.brivovio.notecontrol.ui.registerProduct

import com.brivovio.notecontrol.domain.entity.Product
import kotlinx.coroutines.flow.catch

class CreateProductLambda(
	private val viewModel: RegisterProductViewModel,
	private val product: Product?
) {

	suspend operator fun invoke() {
		viewModel.createProductUseCase.saveProduct(product)
			.catch {
				viewModel.errorHandler.onError(it)
			}
			.collect(RegisterProductStateCollector(viewModel, 0))
	}
}
