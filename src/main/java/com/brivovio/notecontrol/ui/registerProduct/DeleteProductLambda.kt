/*
 * Runs deleteOrGetProduct on the delete use case for one id; errors go to the error handler,
 * emissions to the collector tagged 1.
 */
package com.brivovio.notecontrol.ui.registerProduct

import kotlinx.coroutines.flow.catch

class DeleteProductLambda(
	private val viewModel: RegisterProductViewModel,
	private val productId: String?
) {

	suspend operator fun invoke() {
		viewModel.deleteProductUseCase.deleteOrGetProduct(productId)
			.catch {
				viewModel.errorHandler.onError(it)
			}
			.collect(RegisterProductStateCollector(viewModel, 1))
	}
}
