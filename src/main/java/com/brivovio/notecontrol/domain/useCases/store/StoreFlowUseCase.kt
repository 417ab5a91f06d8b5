/*
 * Validates a Store and saves it through StoreRepository, choosing insert or update from the type
 * fixed at construction, and also reads the stored store as a flow. Each flow runs its repository
 * work on Dispatchers.IO and does nothing until it is collected. Validation gathers every
 * blank-field error before throwing one StoreException, so a collector sees all missing fields at
 * once rather than only the first. A save emits true when the repository returns a positive count,
 * otherwise false.
 */
package com.brivovio.notecontrol.domain.useCases.store

import com.brivovio.notecontrol.domain.entity.Store
import com.brivovio.notecontrol.domain.exception.store.StoreException
import com.brivovio.notecontrol.domain.exception.store.StoreTypeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.product.dao.StoreRepository

class StoreFlowUseCase constructor(private val storeRepository: StoreRepository, private val type: Int){

    /**
     * Emits the single value getStore returns, then completes.
     */
    fun observeStore() = flow {
        val result = storeRepository.getStore()

        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * A null store fails every check, since each safe call yields null and isNullOrBlank treats
     * null as blank.
     */
    fun saveStore(store: Store?): Flow<Boolean> {

        when(type){

            // Only type 0 inserts; any other value, for example 1 or -1, falls to the update
            // branch.
            STORE_INSERT ->{
               return flow {
                    var errors = ArrayList<StoreTypeException>()

                    if (store?.storeName.isNullOrBlank()) errors.add(StoreTypeException.NameEmptyField())

                    if (store?.address.isNullOrBlank()) errors.add(StoreTypeException.AddressEmptyField())

                    if (store?.email.isNullOrBlank()) errors.add(StoreTypeException.EmailEmptyField())

                    if (store?.phone.isNullOrBlank()) errors.add(StoreTypeException.PhoneEmptyField())

                    if (errors.isNotEmpty()) {
                        throw StoreException(errors)
                    }

                    val result = storeRepository.insert(store)

                    // For example, a count of 1 emits true and a count of 0 emits false.
                    if (result!! > 0)
                        emit(true)
                    else
                        emit(false)

                }.flowOn(Dispatchers.IO)
            }

            // every other type saves through an update
            else ->{
                return flow {
                    var errors = ArrayList<StoreTypeException>()

                    // Update also requires storeId; the other checks match STORE_INSERT.
                    if (store?.storeId.isNullOrBlank()) errors.add(StoreTypeException.IdEmptyField())

                    if (store?.storeName.isNullOrBlank()) errors.add(StoreTypeException.NameEmptyField())

                    if (store?.address.isNullOrBlank()) errors.add(StoreTypeException.AddressEmptyField())

                    if (store?.email.isNullOrBlank()) errors.add(StoreTypeException.EmailEmptyField())

                    if (store?.phone.isNullOrBlank()) errors.add(StoreTypeException.PhoneEmptyField())

                    if (errors.isNotEmpty()) {
                        throw StoreException(errors)
                    }

                    // Reached only when all five fields, storeId included, are non-blank.
                    val result = storeRepository.update(store)

                    if (result!! > 0)
                        emit(true)
                    else
                        emit(false)

                }.flowOn(Dispatchers.IO)
            }
        }
    }

    companion object{
        const val STORE_INSERT = 0
    }
}
