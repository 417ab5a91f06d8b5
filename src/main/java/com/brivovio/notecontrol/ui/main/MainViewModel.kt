package com.brivovio.notecontrol.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.privacysandbox.ads.adservices.java.internal.a_2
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
     * Only this class writes the store; observers get the read-only view.
     */
    private val mutableStore = MutableLiveData<Store>()
    val store: LiveData<Store> = mutableStore

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val error = MutableLiveData<Throwable>()

    private fun getStore() {
        viewModelScope.launch {
            // If the upstream flow throws, catch ends the collection, so no further store values
            // arrive from this call.
            storeUseCase.observeStore().
            catch { a_2.x(it, error) }
                .collect {
                    mutableStore.value = it
                }
        }
    }

    fun reloadStore() {
        viewModelScope.launch {
            // Each call starts another collection, and all of them stop when viewModelScope is
            // cancelled.
            storeUseCase.observeStore()
                .catch { a_2.x(it, error) }
                .collect {
                    // LiveData.value must be set on the main thread, which is viewModelScope's
                    // dispatcher.
                    mutableStore.value = it
                }
        }
    }

}
