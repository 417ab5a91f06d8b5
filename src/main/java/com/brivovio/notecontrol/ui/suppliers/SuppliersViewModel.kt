/*
 * Holds a screen's supplier list and its error events, and runs loading and deleting through
 * injected use cases inside viewModelScope. Failures from either flow are posted to errorMessage
 * as a ConsumableEvent. Loaded lists go to ClientsFlowCollector, while delete results go to
 * handleDeleteResult, which prunes supplierList and mutableSuppliers.
 */
package com.brivovio.notecontrol.ui.suppliers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.postErrorTo
import com.brivovio.notecontrol.ui.clients.ClientsFlowCollector
import com.brivovio.notecontrol.ui.utils.ConsumableEvent
import com.brivovio.notecontrol.domain.entity.Supplier
import com.brivovio.notecontrol.domain.useCases.supplier.SupplierUseCase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SuppliersViewModel(
    private val getSuppliersUseCase: SupplierUseCase,
    private val deleteSupplierUseCase: SupplierUseCase
): ViewModel() {
    /**
     * Public and JvmField so the top-level handleDeleteResult can write it; suppliers exposes the
     * same object read-only.
     */
    @JvmField val mutableSuppliers: MutableLiveData<MutableList<Supplier>?> = MutableLiveData()
    val suppliers: LiveData<MutableList<Supplier>?> = mutableSuppliers
    /**
     * Stays null until something assigns it; while null, a delete leaves it null.
     */
    @JvmField var supplierList: MutableList<Supplier>? = null

    private val mutableErrorMessage: MutableLiveData<ConsumableEvent<Throwable>> = MutableLiveData()
    val errorMessage: LiveData<ConsumableEvent<Throwable>> = mutableErrorMessage

    fun getSuppliers(){
        viewModelScope.launch {
            // Each emitted list is copied into a new mutable list, and a null emission stays null.
            getSuppliersUseCase.getAllSuppliers()
                .map { it?.toMutableList() }
                .catch {
                    // catch handles only failures from the upstream flow and the map step, not
                    // from the collector.
                    it.postErrorTo(mutableErrorMessage)
                }
                .collect(ClientsFlowCollector(this@SuppliersViewModel, 6))
        }
    }

    fun deleteSupplier(supplier: Supplier?){
        viewModelScope.launch {
            // A null supplier passes a null id to the use case.
            deleteSupplierUseCase.deleteSupplier(supplier?.supplierId)
                .catch {
                    it.postErrorTo(mutableErrorMessage)
                }
                .collect {
                    handleDeleteResult(it, this@SuppliersViewModel, supplier)
                }
        }
    }

}

/** A deleted supplier leaves both the shown list and the full list that an empty search restores. */
fun handleDeleteResult(deleted: Boolean, viewModel: SuppliersViewModel, supplier: Supplier?) {
    if (deleted) {
        // Filtering builds a new list rather than editing the old one; deleting B from [A, B, C]
        // gives [A, C], and every element equal to B is removed.
        viewModel.supplierList = viewModel.supplierList?.filter { it != supplier }?.toMutableList()
        // The value is set directly, which LiveData allows only on the main thread.
        viewModel.mutableSuppliers.value = viewModel.mutableSuppliers.value?.filter { it != supplier }?.toMutableList()
    }
}
