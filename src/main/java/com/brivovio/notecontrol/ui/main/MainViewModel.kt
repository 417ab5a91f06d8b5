/*
 * Keeps the current store for the main screen by collecting the flow from StoreFlowUseCase inside
 * viewModelScope. Any error in that flow is posted to the private error LiveData instead of
 * reaching the collector. getStore hands each store to MainStoreCollector, while reloadStore
 * writes it straight into mutableStore.
 */
package com.brivovio.notecontrol.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.postErrorTo
import com.brivovio.notecontrol.domain.entity.Store
import com.brivovio.notecontrol.domain.useCases.store.StoreFlowUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

//viewModel
@HiltViewModel
class MainViewModel @Inject constructor(
    private val storeUseCase: StoreFlowUseCase
) : ViewModel() {

    /**
     * Only this class and its collector write the store; observers get the read-only view.
     */
    @JvmField
    val mutableStore = MutableLiveData<Store>()
    val store: LiveData<Store> = mutableStore

    @JvmField
    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val error = MutableLiveData<Throwable>()

    /**
     * Each call starts another collection in viewModelScope. Earlier collections keep running
     * until the view model is cleared.
     */
    fun getStore() {
        viewModelScope.launch {
            storeUseCase.observeStore().
            catch { it.postErrorTo(error) }
                .collect(MainStoreCollector(this@MainViewModel, 1))
        }
    }

    fun reloadStore() {
        viewModelScope.launch {
            storeUseCase.observeStore()
                .catch { it.postErrorTo(error) }
                .collect {
                    // Assigning value instead of posting relies on viewModelScope collecting on
                    // the main dispatcher.
                    mutableStore.value = it
                }
        }
    }

}
