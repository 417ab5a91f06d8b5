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
     * Assigned only when getProducts emits; reading it before that, as filterProducts does for an
     * empty query, throws.
     */
    lateinit var allProducts: List<Product?>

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
        // Filters the list already shown, so successive queries narrow the previous result until
        // an empty query restores allProducts.
        val filteredProducts = mutableProducts.value?.filter {
            // Null products and null names never match.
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
                    allProducts = it
                    mutableProducts.value = it
                }
        }
    }
}
