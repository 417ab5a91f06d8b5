/*
 * Passes supplier rows straight to the supplier DAO, with no mapping to domain types.
 */
package app.product.dao

import app.room.SupplierRoom
import com.brivovio.notecontrol.data.local.room.AppDB

/** The suppliers of AppDB. */
class SupplierRepository(database: AppDB) {
    private val supplierDao = database.supplierDao()

    fun getList(): List<SupplierRoom> = supplierDao.getList()

    fun save(supplier: SupplierRoom): Long = supplierDao.insert(supplier)

    fun update(supplier: SupplierRoom): Int = supplierDao.update(supplier)

    /**
     * Deletes by id, not by whole row.
     */
    fun delete(supplierId: Int) = supplierDao.delete(supplierId)
}
