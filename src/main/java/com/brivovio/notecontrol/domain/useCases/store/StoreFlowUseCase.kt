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

    fun observeStore() = flow {
        val result = storeRepository.getStore()

        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * The constructor's type fixes the branch: STORE_INSERT inserts, and any other value updates.
     * Nothing runs until the returned flow is collected.
     */
    fun saveStore(store: Store?): Flow<Boolean> {

        when(type){

            STORE_INSERT ->{
               return flow {
                    // All blank fields are gathered before throwing, so one StoreException lists
                    // every missing field. A null store fails every check.
                    var error = ArrayList<StoreTypeException>()

                    if (store?.storeName.isNullOrBlank()) error.add(StoreTypeException.NameEmptyField())

                    if (store?.address.isNullOrBlank()) error.add(StoreTypeException.AddressEmptyField())

                    if (store?.email.isNullOrBlank()) error.add(StoreTypeException.EmailEmptyField())

                    if (store?.phone.isNullOrBlank()) error.add(StoreTypeException.PhoneEmptyField())

                    if (error.isNotEmpty()) {
                        throw StoreException(error)
                    }

                    // The checks above guarantee store is non-null here.
                    val insert = storeRepository.insert(store)

                    // Any positive count is success; zero emits false rather than throwing.
                    if (insert!! > 0)
                        emit(true)
                    else
                        emit(false)

                }.flowOn(Dispatchers.IO)
            }

            // every other type saves through an update
            else ->{
                return flow {
                    var error = ArrayList<StoreTypeException>()

                    // Update also requires storeId; the other checks match insert.
                    if (store?.storeId.isNullOrBlank()) error.add(StoreTypeException.IdEmptyField())

                    if (store?.storeName.isNullOrBlank()) error.add(StoreTypeException.NameEmptyField())

                    if (store?.address.isNullOrBlank()) error.add(StoreTypeException.AddressEmptyField())

                    if (store?.email.isNullOrBlank()) error.add(StoreTypeException.EmailEmptyField())

                    if (store?.phone.isNullOrBlank()) error.add(StoreTypeException.PhoneEmptyField())

                    if (error.isNotEmpty()) {
                        throw StoreException(error)
                    }

                    val insert = storeRepository.update(store)

                    if (insert!! > 0)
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
