/*
 * Converts the store row between Room and the domain Store, turning its id between Long and
 * String.
 */
package app.product.dao

import app.room.StoreRoom
import com.brivovio.notecontrol.data.local.room.AppDB
import com.brivovio.notecontrol.domain.entity.Store

/** The store's own details in AppDB. */
class StoreRepository(database: AppDB) {
    private val storeDao = database.storeDao()

    /**
     * Null when the DAO finds no store row.
     */
    fun getStore(): Store? = storeDao.getStore()?.run {
        Store(id.toString(), imagePath, name, address, email, phone)
    }

    fun insert(store: Store?): Long? = store?.let { storeDao.insert(it.toRoom()) }

    fun update(store: Store?): Int? = store?.let { storeDao.update(it.toRoom()) }

    /**
     * A null storeId becomes 0L.
     */
    private fun Store.toRoom() =
        StoreRoom(storeId?.toLong() ?: 0L, imagePath, storeName, address, email, phone)
}
