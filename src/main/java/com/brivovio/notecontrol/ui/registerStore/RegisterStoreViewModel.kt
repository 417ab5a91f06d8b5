/*
 * Holds the store registration screen's state and runs its get, create and update operations, each
 * launched in viewModelScope on a flow from its own StoreFlowUseCase. Each flow's values go to a
 * RegisterStoreStateCollector built with this view model and an operation code. Errors raised by a
 * flow are posted to error as a consumable event.
 */
package com.brivovio.notecontrol.ui.registerStore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.postErrorTo
import com.brivovio.notecontrol.domain.entity.Store
import com.brivovio.notecontrol.domain.useCases.store.StoreFlowUseCase
import com.brivovio.notecontrol.ui.utils.ConsumableEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class RegisterStoreViewModel(
    private val getStoreUseCase: StoreFlowUseCase,
    private val createStoreUseCase: StoreFlowUseCase,
    private val updateStoreUseCase: StoreFlowUseCase
) : ViewModel() {

    /** The stored store, or null when there is none yet. */
    @JvmField
    val currentStoreMutable = MutableLiveData<Store?>()
    val currentStore: LiveData<Store?> = currentStoreMutable

    /**
     * Update result, wrapped so each value is consumed once.
     */
    @JvmField
    val updateStatusMutable = MutableLiveData<ConsumableEvent<Boolean>>()
    val updateStatus: LiveData<ConsumableEvent<Boolean>> = updateStatusMutable

    /** The result of a create. */
    @JvmField
    val createdStatusMutable = MutableLiveData<ConsumableEvent<Boolean>>()
    val createdStatus: LiveData<ConsumableEvent<Boolean>> = createdStatusMutable

    private val _error = MutableLiveData<ConsumableEvent<Throwable>>()
    val error: LiveData<ConsumableEvent<Throwable>> = _error

    fun getStore() {
        viewModelScope.launch {
            // Each call starts another collection, which runs until the flow completes or
            // viewModelScope is cleared.
            getStoreUseCase.observeStore()
                .catch { e -> e.postErrorTo(_error) }
                .collect(RegisterStoreStateCollector(this@RegisterStoreViewModel, 1))
        }
    }

    fun createStore(store: Store?) {
        viewModelScope.launch {
            // A null store is passed on to the use case unchanged.
            createStoreUseCase.saveStore(store)
                .catch { e -> e.postErrorTo(_error) }
                .collect(RegisterStoreStateCollector(this@RegisterStoreViewModel, 2))
        }
    }

    fun updateStore(store: Store?) {
        viewModelScope.launch {
            // Same shape as createStore, but with the update use case and collector code 0.
            updateStoreUseCase.saveStore(store)
                .catch { e -> e.postErrorTo(_error) }
                .collect(RegisterStoreStateCollector(this@RegisterStoreViewModel, 0))
        }
    }
}
