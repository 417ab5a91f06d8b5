/*
 * Holds the register-supplier screen's state as LiveData and runs the supplier use cases. Each
 * create, update or delete call launches a coroutine that collects the use case's flow with a
 * SupplierFlowCollector. The collector is given this view model and a code: 0 for create, 2 for
 * update and 1 for delete. Flow errors are posted to error instead. The fragment's listeners set
 * or clear the image path separately.
 */
package com.brivovio.notecontrol.ui.registerSupplier

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.postErrorTo
import com.brivovio.notecontrol.domain.entity.Supplier
import com.brivovio.notecontrol.domain.useCases.supplier.SupplierUseCase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class RegisterSupplierViewModel(
    private val createSupplierUseCase: SupplierUseCase,
    private val updateSupplierUseCase: SupplierUseCase,
    private val deleteSupplierUseCase: SupplierUseCase
) : ViewModel() {

    private val mutableImagePath = MutableLiveData<String?>()
    val imagePath: LiveData<String?> = mutableImagePath

    /**
     * These are public JVM fields, so code outside this class can post to them directly. saved,
     * updated and deleted expose read-only views of them.
     */
    @JvmField val mutableSaved = MutableLiveData<Boolean>()
    val saved: LiveData<Boolean> = mutableSaved

    @JvmField val mutableUpdated = MutableLiveData<Boolean>()
    val updated: LiveData<Boolean> = mutableUpdated

    @JvmField val mutableDeleted = MutableLiveData<Boolean>()
    val deleted: LiveData<Boolean> = mutableDeleted

    private val mutableError = MutableLiveData<Throwable?>()
    val error: LiveData<Throwable?> = mutableError

    fun createSupplier(supplier: Supplier) {
        viewModelScope.launch {
            createSupplierUseCase.saveSupplier(supplier)
                // Failures are handed to the error LiveData
                .catch { error -> error.postErrorTo(mutableError) }
                .collect(SupplierFlowCollector(this@RegisterSupplierViewModel, 0))
        }
    }

    fun updateSupplier(supplier: Supplier) {
        viewModelScope.launch {
            updateSupplierUseCase.saveSupplier(supplier)
                .catch { error -> error.postErrorTo(mutableError) }
                .collect(SupplierFlowCollector(this@RegisterSupplierViewModel, 2))
        }
    }

    /**
     * A null supplierId is passed straight to the use case.
     */
    fun deleteSupplier(supplierId: String?) {
        viewModelScope.launch {
            deleteSupplierUseCase.deleteSupplier(supplierId)
                .catch { error -> error.postErrorTo(mutableError) }
                .collect(SupplierFlowCollector(this@RegisterSupplierViewModel, 1))
        }
    }

    fun setImagePath(path: String) {
        // Launching in viewModelScope runs the assignment on the main dispatcher, where
        // LiveData.value may be set.
        viewModelScope.launch { mutableImagePath.value = path }
    }

    fun removeImagePath() {
        viewModelScope.launch { mutableImagePath.value = null }
    }

}
