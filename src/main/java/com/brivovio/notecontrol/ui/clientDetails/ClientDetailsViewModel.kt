/*
 * Holds client detail screen state: the client, its sales and their total, a delete event and
 * errors, each exposed as read-only LiveData over a mutable backing field. Each loader launches in
 * viewModelScope, collects a use-case Flow and posts its results, while failures caught upstream
 * go to error instead. postValue lets values be set from any thread and delivers them to observers
 * on the main thread.
 */
package com.brivovio.notecontrol.ui.clientDetails

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivovio.notecontrol.domain.entity.Client
import com.brivovio.notecontrol.domain.entity.Note
import com.brivovio.notecontrol.domain.useCases.client.ClientUseCases
import com.brivovio.notecontrol.domain.useCases.note.NoteUseCases
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ClientDetailsViewModel(
    val getNotesByClientUseCase: NoteUseCases,
    val getClientUseCase: ClientUseCases,
    val deleteClientUseCase: ClientUseCases,
) : ViewModel() {

    @JvmField val mutableClient = MutableLiveData<Client?>()
    val client: LiveData<Client?> = mutableClient

    @JvmField val mutableSales = MutableLiveData<List<Note>?>()
    val sales: LiveData<List<Note>?> = mutableSales

    @JvmField val mutableSalesTotal = MutableLiveData<Double?>()
    val salesTotal: LiveData<Double?> = mutableSalesTotal

    @JvmField val mutableEvent = MutableLiveData<Any>()
    val event: LiveData<Any> = mutableEvent

    private val mutableError = MutableLiveData<Throwable?>()
    val error: LiveData<Throwable?> = mutableError

    fun getAllSales(clientId: String?) {
        viewModelScope.launch {
            // Every emitted list is handed to ClientDetailsFlowCollector in its own child
            // coroutine, so collection continues without waiting for it.
            getNotesByClientUseCase.getSalesByClient(clientId)
                .catch { mutableError.postValue(it) }
                .collect { result ->
                    viewModelScope.launch {
                        // Sets the sales and their total.
                        ClientDetailsFlowCollector(this@ClientDetailsViewModel, 1).emit(result)
                    }
                }
        }
    }

    fun getClient(clientId: String?) {
        viewModelScope.launch {
            // Both getClient and deleteClient call removeOrFindClient, each through its own
            // injected ClientUseCases parameter.
            getClientUseCase.removeOrFindClient(clientId)
                .catch {
                    Log.d("bnx", "error = ${it.message}")
                    mutableError.postValue(it)
                }
                .collect { result ->
                    viewModelScope.launch {
                        mutableClient.postValue(result as Client?)
                    }
                }
        }
    }

    fun deleteClient(clientId: String?) {
        viewModelScope.launch {
            deleteClientUseCase.removeOrFindClient(clientId)
                .catch { mutableError.postValue(it) }
                .collect {
                    // Each value the delete flow emits is posted as the event.
                    mutableEvent.postValue(it!!)
                }
        }
    }
}
