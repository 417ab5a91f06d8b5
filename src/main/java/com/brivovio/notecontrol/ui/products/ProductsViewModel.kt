/*
 * Holds a product list for a screen: loadProducts collects the use case's flow into allProducts
 * and the observable list, while filterProducts narrows the shown list by name and leaves
 * allProducts untouched. Flow failures are posted as one-shot events on errors. Filtering before
 * the first emission works on an empty list.
 */
package com.brivovio.notecontrol.ui.products

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.postErrorTo
import com.brivovio.notecontrol.domain.entity.Product
import com.brivovio.notecontrol.domain.useCases.products.ProductUseCases
import com.brivovio.notecontrol.ui.utils.ConsumableEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ProductsViewModel(
    private val getProductsUseCase: ProductUseCases
) : ViewModel() {
    /**
     * Assigned when getProducts emits; empty until then.
     */
    @JvmField
    var allProducts: List<Product?> = emptyList()

    @JvmField
    val mutableProducts = MutableLiveData<List<Product?>?>()
    val products: LiveData<List<Product?>?> = mutableProducts

    private val mutableErrors = MutableLiveData<ConsumableEvent<Throwable>>()

    val errors: LiveData<ConsumableEvent<Throwable>> = mutableErrors

    fun filterProducts(query: String?) {
        if (query == null || query.isEmpty()) {
            mutableProducts.value = allProducts
            return
        }
        // Filters the whole list, not the one shown, so each query starts from all products, and
        // an empty query restores allProducts.
        val filteredProducts = allProducts.filter {
            // Case-insensitive substring match; null products and null names never match, so query
            // "ab" keeps "Tabla" but drops a nameless product.
            it?.productName?.contains(query, ignoreCase = true) == true
        }
        mutableProducts.value = filteredProducts
    }

    fun loadProducts() {
        viewModelScope.launch {
            getProductsUseCase.getAllProducts()
                .catch { e ->
                    e.postErrorTo(mutableErrors)
                }
                .collect {
                    // Every emission replaces both lists, so any active filter is dropped and
                    // later filters use the newest data.
                    allProducts = it
                    mutableProducts.value = it
                }
        }
    }
}
