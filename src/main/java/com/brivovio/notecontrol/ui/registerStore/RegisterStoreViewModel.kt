package com.brivovio.notecontrol.ui.registerStore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivovio.notecontrol.domain.entity.Store
import com.brivovio.notecontrol.domain.useCases.store.StoreFlowUseCase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Three use cases of one type are injected separately, so get, create and update can each be
 * backed by a different flow source.
 */
class RegisterStoreViewModel(
    private val getStoreUseCase: StoreFlowUseCase,
    private val createStoreUseCase: StoreFlowUseCase,
    private val updateStoreUseCase: StoreFlowUseCase
) : ViewModel() {

    private val _createStatus = MutableLiveData<Resource<Unit>>()
    val createStatus: MutableLiveData<Resource<Unit>> = _createStatus

    private val _updateStatus = MutableLiveData<Resource<Unit>>()
    val updateStatus: MutableLiveData<Resource<Unit>> = _updateStatus

    private val _getStatus = MutableLiveData<Resource<Store>>()
    val getStatus: MutableLiveData<Resource<Store>> = _getStatus

    private val _error = MutableLiveData<String>()
    val error: MutableLiveData<String> = _error

    /**
     * Each call launches a new collection in viewModelScope, cancelled when the ViewModel is
     * cleared; calling again while an earlier flow is still emitting leaves both running.
     */
    fun getStore() {
        viewModelScope.launch {
            // postValue lets emissions from any thread reach the main thread; rapid emissions may
            // collapse to the latest value.
            getStoreUseCase.observeStore()
                .catch { e -> androidx.privacysandbox.ads.adservices.java.internal.a_2.x(e, _error) }
                .collect { value -> _getStatus.postValue(value) }
        }
    }

    fun createStore(store: Store) {
        viewModelScope.launch {
            createStoreUseCase.saveStore(store)
                .catch { e -> androidx.privacysandbox.ads.adservices.java.internal.a_2.x(e, _error) }
                .collect { value -> _createStatus.postValue(value) }
        }
    }

    fun updateStore(store: Store) {
        viewModelScope.launch {
            updateStoreUseCase.saveStore(store)
                .catch { e -> androidx.privacysandbox.ads.adservices.java.internal.a_2.x(e, _error) }
                .collect { value -> _updateStatus.postValue(value) }
        }
    }
}
