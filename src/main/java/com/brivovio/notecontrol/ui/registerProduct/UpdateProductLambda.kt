/*
 * Saves a product through the update use case's saveProduct; catch only sees exceptions from the
 * flow upstream, not from the collector tagged 3.
 */
package com.brivovio.notecontrol.ui.registerProduct

import com.brivovio.notecontrol.domain.entity.Product
import kotlinx.coroutines.flow.catch

class UpdateProductLambda(
	private val viewModel: RegisterProductViewModel,
	private val product: Product?
) {

	suspend operator fun invoke() {
		viewModel.updateProductUseCase.saveProduct(product)
			.catch {
				viewModel.errorHandler.onError(it)
			}
			.collect(RegisterProductStateCollector(viewModel, 3))
	}
}
