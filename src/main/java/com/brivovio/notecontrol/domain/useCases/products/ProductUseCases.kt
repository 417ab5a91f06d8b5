/*
 * Exposes product reads, saves and deletes on a ProductRepository as cold flows running on
 * Dispatchers.IO. The constructor's kind steers two methods: saveProduct creates only for
 * CREATE_PRODUCT and updates otherwise, and deleteOrGetProduct deletes only for DELETE_PRODUCT and
 * searches otherwise. Creation and update first gather every failed field check. They throw all of
 * them together in one ProductException before touching the repository.
 */
package com.brivovio.notecontrol.domain.useCases.products

import com.brivovio.notecontrol.domain.entity.Product
import com.brivovio.notecontrol.domain.exception.product.ProductException
import com.brivovio.notecontrol.domain.exception.product.ProductTypeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.product.dao.ProductRepository
import app.room.ProductRoom

// kind picks the operation run by saveProduct and deleteOrGetProduct
class ProductUseCases(
    private val productRepository: ProductRepository,
    private val kind: Int
) {
    fun getAllProducts(): Flow<List<Product>> = flow {
        // The numeric room id is turned into a String on the Product.
        emit(productRepository.getAllProducts().map { productRoom ->
            Product(
                productRoom.id.toString(),
                productRoom.imagePath,
                productRoom.name,
                productRoom.quantity,
                productRoom.purchasePrice,
                productRoom.salePrice
            )
        })
    }.flowOn(Dispatchers.IO)


    /**
     * The constants are 0 and 1, so an instance built with DELETE_PRODUCT also sends saveProduct
     * to update.
     */
    fun saveProduct(product: Product?): Flow<Any?> = when (kind) {
        CREATE_PRODUCT -> create(product)
        else -> update(product)
    }

    private fun create(product: Product?): Flow<Boolean> = flow {
        val errors = mutableListOf<ProductTypeException>()
        // A null product fails all four checks, because each missing value counts as blank or 0.
        if (product?.productName.isNullOrBlank())
            errors.add(ProductTypeException.NameEmptyField())
        if ((product?.quantity ?: 0) < 1)
            errors.add(ProductTypeException.QuantityEmptyField())
        // Prices below 1.0 are rejected, so a price of 0.5 fails even though it is positive.
        if ((product?.purchasePrice ?: 0.0) < 1.0)
            errors.add(ProductTypeException.PurchasePriceEmptyField())
        if ((product?.salePrice ?: 0.0) < 1.0)
            errors.add(ProductTypeException.SalePriceEmptyField())
        if (errors.isNotEmpty()) throw ProductException(errors)

        val productId = product?.let {
            productRepository.saveProduct(
                ProductRoom(
                    id = it.productId?.toLong() ?: 0L,
                    imagePath = it.imagePath,
                    name = it.productName,
                    quantity = it.quantity ?: 0,
                    purchasePrice = it.purchasePrice ?: 0.0,
                    salePrice = it.salePrice ?: 0.0
                )
            )
        }

        // productId is non-null here because a null product has already thrown. The flow emits
        // true for a positive returned id.
        emit(productId!! > 0)
    }.flowOn(Dispatchers.IO)


    /**
     * Runs the same checks as create plus a required productId. It passes the Product itself to
     * the repository and emits whatever that returns.
     */
    private fun update(product: Product?): Flow<Any?> = flow {
        val errors = mutableListOf<ProductTypeException>()
        if (product?.productId.isNullOrBlank())
            errors.add(ProductTypeException.IdEmptyField())
        if (product?.productName.isNullOrBlank())
            errors.add(ProductTypeException.NameEmptyField())
        if ((product?.quantity ?: 0) < 1)
            errors.add(ProductTypeException.QuantityEmptyField())
        if ((product?.purchasePrice ?: 0.0) < 1.0)
            errors.add(ProductTypeException.PurchasePriceEmptyField())
        if ((product?.salePrice ?: 0.0) < 1.0)
            errors.add(ProductTypeException.SalePriceEmptyField())
        if (errors.isNotEmpty()) throw ProductException(errors)
        emit(
            productRepository.update(product)
        )
    }.flowOn(Dispatchers.IO)

    fun deleteOrGetProduct(productId: String?): Flow<Any?> = when (kind) {
        DELETE_PRODUCT -> deleteProductById(productId)
        else -> searchProduct(productId)
    }

    private fun searchProduct(productId: String?): Flow<Any?> = flow {
        emit(
            productRepository.findById(productId)
        )
    }.flowOn(Dispatchers.IO)

    private fun deleteProductById(productId: String?): Flow<Any?> = flow {
        // A null productId skips the delete but still emits true. A non-numeric one throws
        // NumberFormatException from toLong.
        productId?.let {
            productRepository.deleteProductById(it.toLong())
        }
        emit(
            true
        )
    }.flowOn(Dispatchers.IO)

    companion object {
        const val CREATE_PRODUCT = 0
        const val DELETE_PRODUCT = 1
    }

}
