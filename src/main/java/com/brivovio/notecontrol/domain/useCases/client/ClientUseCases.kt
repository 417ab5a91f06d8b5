/*
 * Wraps client repository calls in cold flows on the IO dispatcher, so storage is touched only
 * when a collector subscribes. The kind fixed at construction picks each branch, and validation
 * runs inside the flow, so failures reach the collector as exceptions.
 */
package com.brivovio.notecontrol.domain.useCases.client

import com.brivovio.notecontrol.domain.entity.Client
import com.brivovio.notecontrol.domain.exception.client.ClientException
import com.brivovio.notecontrol.domain.exception.client.ClientTypeException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import app.product.dao.ClientRepository

// kind picks the operation: saveClient creates for 0 and updates otherwise,
// removeOrFindClient deletes for 1 and looks the client up otherwise
class ClientUseCases(
    val clientRepository: ClientRepository,
    val kind: Int
) {
    fun getAllClients(): Flow<List<Client>> = flow {
        emit(clientRepository.getAllClients())
    }.flowOn(Dispatchers.IO)

    fun saveClient(client: Client?): Flow<Boolean> = when (kind) {
        0 -> flow {
            val errors: MutableList<ClientTypeException> = mutableListOf()

            // A null client also counts as blank, because the safe call yields a null name.
            if (client?.clientName.isNullOrBlank()) {
                errors.add(ClientTypeException.NameEmptyField())
            }

            // Any collected error ends the flow with ClientException before the repository is
            // called.
            if (errors.isNotEmpty()) {
                throw ClientException()
            }

            // A returned count of 1 emits true and 0 emits false, while a null count throws at the
            // assertion.
            emit(clientRepository.saveClient(client)!! > 0)
        }.flowOn(Dispatchers.IO)

        else -> flow {
            val errors: MutableList<ClientTypeException> = mutableListOf()

            if (client?.clientId.isNullOrBlank()) {
                errors.add(ClientTypeException.IdEmptyField())
            }

            if (errors.isNotEmpty()) {
                throw ClientException()
            }

            emit(clientRepository.updateClient(client)!! > 0)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The return type is Any? because each branch emits a different repository result.
     */
    fun removeOrFindClient(clientId: String?): Flow<Any?> = when (kind) {
        1 -> flow {
            emit(clientRepository.deleteClient(clientId))
        }.flowOn(Dispatchers.IO)

        else -> flow {
            emit(clientRepository.getClient(clientId))
        }.flowOn(Dispatchers.IO)
    }
}
