package com.brivovio.notecontrol.ui.suppliers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivovio.notecontrol.domain.entity.Supplier
import com.brivovio.notecontrol.domain.useCases.supplier.SupplierUseCase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SuppliersViewModel(
    private val getSuppliersUseCase: SupplierUseCase,
    private val deleteSupplierUseCase: SupplierUseCase
): ViewModel() {
    private val mutableSuppliers: MutableLiveData<MutableList<Supplier>?> = MutableLiveData()
    val suppliers: LiveData<MutableList<Supplier>?> = mutableSuppliers
    var supplierList: MutableList<Supplier>? = null

    private val mutableErrorMessage: MutableLiveData<String?> = MutableLiveData()
    val errorMessage: LiveData<String?> = mutableErrorMessage

    fun getSuppliers(){
        // Launched in viewModelScope, so collection stops when the ViewModel is cleared.
        viewModelScope.launch {
            getSuppliersUseCase.getAllSuppliers()
                .map { it?.toMutableList() }
                .catch {
                    handleError(it, mutableErrorMessage)
                }
                .collect {
                    handleSuppliers(it, this@SuppliersViewModel)
                }
        }
    }

    fun deleteSupplier(supplier: Supplier?){
        viewModelScope.launch {
            // A null supplier sends a null id to the use case.
            deleteSupplierUseCase.deleteSupplier(supplier?.supplierId)
                .catch {
                    handleError(it, mutableErrorMessage)
                }
                .collect {
                    handleDeleteResult(it, this@SuppliersViewModel, supplier)
                }
        }
    }

}
