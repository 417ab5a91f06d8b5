package com.brivovio.notecontrol.ui.registerClient

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivovio.notecontrol.domain.entity.Client
import com.brivovio.notecontrol.domain.useCases.client.ClientUseCases
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * ViewModel que gerencia o ciclo de vida e estado da tela de registro de cliente,
 * incluindo seleção/captura de imagem e operações de CRUD de cliente.
 */
class RegisterClientViewModel(

    private val createClientUseCase: ClientUseCases,
    private val updateClientUseCase: ClientUseCases,
    private val deleteClientUseCase: ClientUseCases,

) : ViewModel() {

    // Armazena o caminho da imagem selecionada
    private val _imagePath = MutableLiveData<String?>()
    val imagePath: LiveData<String?> get() = _imagePath // LiveData somente leitura

    // Estado não exposto
    private val _clientState = MutableLiveData<Any?>()

    // Resultados de criação, exclusão e atualização do cliente
    @JvmField val _registerClientCreate = MutableLiveData<Any?>()
    /**
     * Create and update both call saveClient; separate LiveData lets the screen tell which one
     * finished.
     */
    val createResult: LiveData<Any?> get() = _registerClientCreate

    @JvmField val _registerClientDelete = MutableLiveData<Any?>()
    val deleteResult: LiveData<Any?> get() = _registerClientDelete

    @JvmField val _registerClientUpdate = MutableLiveData<Any?>()
    val updateResult: LiveData<Any?> get() = _registerClientUpdate

    // Mensagens de erro na operação
    private val _message = MutableLiveData<Any?>()
    val errorMessage: LiveData<Any?> get() = _message

    /**
     * Salva o caminho da imagem selecionada pelo usuário.
     */
    fun setImagePath(path: String?) {
        // Launching on viewModelScope runs the assignment on the main dispatcher, where
        // LiveData.value may be set.
        viewModelScope.launch {
            _imagePath.value = path
        }
    }

    /**
     * Remove o caminho da imagem atual.
     */
    fun removeImagePath() {
        viewModelScope.launch {
            _imagePath.value = null
        }
    }

    /**
     * Cria um novo cliente, mapeando erros em _message.
     */
    fun addClientAndReport(clientData: Client) {
        viewModelScope.launch {
            // catch only handles failures upstream of it; an exception thrown inside collect is
            // not caught here. exception.message can be null, so errorMessage may emit null.
            createClientUseCase.saveClient(clientData).catch { exception ->
                    _message.value = exception.message
                }.collect {
                    _registerClientCreate.value = it
                }
        }
    }

    /**
     * Exclui o cliente com o ID fornecido.
     */
    fun deleteClient(id: String?) {
        viewModelScope.launch {
            // id may be null when the screen has no client; it is passed on unchanged.
            deleteClientUseCase.removeOrFindClient(id).catch { exception ->
                    _message.value = exception.message
                }.collect {
                    _registerClientDelete.value = it
                }
        }
    }

    /**
     * Atualiza os dados do cliente.
     */
    fun updateClient(clientData: Client) {
        viewModelScope.launch {
            // Same saveClient call as addClientAndReport; only the LiveData receiving the result
            // differs.
            updateClientUseCase.saveClient(clientData).catch { exception ->
                    _message.value = exception.message
                }.collect {
                    _registerClientUpdate.value = it
                }
        }
    }
}
