package com.brivovio.notecontrol.ui.clients

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.postErrorTo
import com.brivovio.notecontrol.domain.entity.Client
import com.brivovio.notecontrol.domain.useCases.client.ClientUseCases
import com.brivovio.notecontrol.ui.utils.ConsumableEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** View Model Class to Clients screen */
class ClientsViewModel(
    private val getClientsUseCase: ClientUseCases,
    private val deleteClientUseCase: ClientUseCases
) : ViewModel() {

    /** LiveData State properties */
    @JvmField val mutableClients = MutableLiveData<List<Client?>?>()
    val clients: LiveData<List<Client?>?> = mutableClients
    /**
     * Last sorted list from getClients; null until the first emission, so an empty search before
     * loading shows null.
     */
    @JvmField var allClients: List<Client?>? =null
    private val mutableError = MutableLiveData<ConsumableEvent<Throwable>>()
    val error: LiveData<ConsumableEvent<Throwable>> = mutableError

    /** Filters the shown clients by name, or shows all clients for an empty name */
    fun searchClients(name: String?) {
        if (name.isNullOrEmpty()) {
            mutableClients.value = allClients
        } else {
            // Filters allClients, not the list currently shown, so a search does not narrow the
            // previous result; only an empty or null name restores the full list.
            mutableClients.value = allClients?.filter {
                // Matching ignores case, and a client or name that is null never matches.
                it?.clientName?.contains(name, true) == true
            }
        }
    }

    /** Get Clients from the use case */
    fun getClients() {
        viewModelScope.launch {
            getClientsUseCase.run {
                getAllClients()
                    .map { list -> filterList(list) }
                    .catch { it.postErrorTo(mutableError) }
                    .collect { list ->
                        allClients = list
                        // allClients is set before the shown list so a later empty search restores
                        // the same sorted data.
                        mutableClients.value = list
                    }
            }
        }
    }

    /** Delete Client through the use case and remove it from the shown list */
    fun deleteClient(client: Client?) {
        viewModelScope.launch {
            deleteClientUseCase.run {
                removeOrFindClient(client?.clientId)
                    .catch { it.postErrorTo(mutableError) }
                    .collect {
                        // The full list loses it too, so an empty search does not bring it back.
                        allClients = allClients?.toMutableList()?.apply { remove(client) }
                        // Copies the shown list and removes by equality, so observers get a new
                        // list instance on each emission.
                        mutableClients.value = mutableClients.value?.toMutableList()?.apply {
                            remove(client)
                        }
                    }
            }
        }
    }

    private fun filterList(list: List<Client>?): List<Client>? {
        // A null list stays null instead of becoming empty.
        return if (list == null) {
            null
        } else {
            list.sortedBy { it.clientName.toString() }
        }
    }

}
