/*
 * Loads a product with deleteOrGetProduct on the get use case instance, the same method delete
 * calls; emissions go to the collector tagged 2.
 */
package com.brivovio.notecontrol.ui.registerProduct

import kotlinx.coroutines.flow.catch

class GetProductLambda(
	private val viewModel: RegisterProductViewModel,
	private val productId: String?
) {

	suspend operator fun invoke() {
		viewModel.getProductUseCase.deleteOrGetProduct(productId)
			.catch {
				viewModel.errorHandler.onError(it)
			}
			.collect(RegisterProductStateCollector(viewModel, 2))
	}
}
