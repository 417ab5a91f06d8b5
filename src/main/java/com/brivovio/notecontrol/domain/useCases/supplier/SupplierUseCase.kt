/*
 * Wraps the supplier repository in cold flows that each emit one value and run their repository
 * calls on the IO dispatcher. Listing maps stored rows to domain suppliers with string ids, saving
 * maps a supplier back to a row, and deleting removes a row by id.
 */
package com.brivovio.notecontrol.domain.useCases.supplier

import app.product.dao.SupplierRepository
import app.room.SupplierRoom
import com.brivovio.notecontrol.domain.entity.Supplier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SupplierUseCase(
    private val supplierRepository: SupplierRepository,
    private val kind: Int //saveSupplier: 0 inserts, any other value updates
) {

    fun getAllSuppliers(): Flow<MutableList<Supplier>> {
        return flow {
            // The repository is queried only when the flow is collected, and again on each new
            // collection.
            val suppliers = supplierRepository.getList().map {
                Supplier(
                    it.id.toString(),
                    it.imagePath,
                    it.name,
                    it.company,
                    it.address,
                    it.email,
                    it.phone)

            }
            emit(suppliers.toMutableList())
        }.flowOn(Dispatchers.IO)
    }

    fun saveSupplier(supplier: Supplier): Flow<Boolean> {

        return flow {

            val saved = when(kind){
                0 -> {
                    // A null supplierId becomes 0, while a non-numeric one makes toInt throw
                    // NumberFormatException, which fails the flow instead of emitting false.
                    val result = supplierRepository.save(
                        SupplierRoom(
                            supplier.supplierId?.toInt() ?: 0,
                            supplier.imagePath,
                            supplier.supplierName,
                            supplier.company,
                            supplier.address,
                            supplier.email,
                            supplier.phone)
                    )

                    // Only a positive repository result counts as saved, so a result of 0 emits
                    // false.
                    result > 0
                }
                else -> {
                    val result =  supplierRepository.update(
                        SupplierRoom(
                            supplier.supplierId?.toInt() ?: 0,
                            supplier.imagePath,
                            supplier.supplierName,
                            supplier.company,
                            supplier.address,
                            supplier.email,
                            supplier.phone)
                    )
                    result > 0
                }
            }

            emit(saved)

        }.flowOn(Dispatchers.IO)

    }

    fun deleteSupplier(idSupplier: String?): Flow<Boolean> {
        return flow {

            if (idSupplier != null){

                // The delete result is not checked, so true is emitted whenever this call returns
                // without throwing.
                supplierRepository.delete(idSupplier.toInt())

                emit(true)
            }else throw Throwable("Error id null")

        }.flowOn(Dispatchers.IO)
    }
}
