/*
 * Reads and writes Product rows through a NoteDatabase's Room database, converting between the
 * string-keyed Product domain object and the ProductRoom entity. findById builds and runs a raw
 * query by hand and maps the first row column by column. update wraps an adapter call in a
 * transaction, and the remaining methods pass straight through to the product DAO. Both
 * hand-written paths assert they are not inside a suspending transaction before touching the
 * database.
 */
package app.product.dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import app.room.ProductRoom
import com.brivovio.notecontrol.domain.entity.Product
import database.NoteDatabase

class ProductRepository(val database: NoteDatabase) {
    /**
     * Returns null when token is null or no row matches. A token such as "12" looks up id 12,
     * while a non-numeric token throws NumberFormatException from toLong.
     */
    fun findById(token: String?): Product? {
        return token?.let {
            val productId = token.toLong()
            val query = RoomSQLiteQuery.acquire("SELECT * FROM Product WHERE id=?", 1)
            query.bindLong(1, productId)
            val roomDatabase = database.roomDatabase
            roomDatabase.assertNotSuspendingTransaction()
            val cursor: Cursor = roomDatabase.query(query, null)
            val entity = try {
                // Column indices are resolved before the cursor moves, so a missing column throws
                // even on an empty result, and the finally block still runs.
                val idIndex = cursor.getColumnIndexOrThrow("id")
                val imagePathIndex = cursor.getColumnIndexOrThrow("imagePath")
                val nameIndex = cursor.getColumnIndexOrThrow("name")
                val quantityIndex = cursor.getColumnIndexOrThrow("quantity")
                val purchasePriceIndex = cursor.getColumnIndexOrThrow("purchasePrice")
                val salePriceIndex = cursor.getColumnIndexOrThrow("salePrice")
                if (cursor.moveToFirst()) {
                    ProductRoom(
                        id = cursor.getLong(idIndex),
                        imagePath = if (cursor.isNull(imagePathIndex)) null else cursor.getString(imagePathIndex),
                        name = if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex),
                        quantity = cursor.getInt(quantityIndex),
                        purchasePrice = cursor.getDouble(purchasePriceIndex),
                        salePrice = cursor.getDouble(salePriceIndex)
                    )
                } else {
                    null
                }
            } finally {
                // The cursor is closed and the pooled query released whether mapping succeeds or
                // throws.
                cursor.close()
                query.release()
            }
            entity?.run {
                // The Long id becomes the domain object's string id, so id 12 maps to "12".
                Product(
                    productId = id.toString(),
                    imagePath = imagePath,
                    productName = name,
                    quantity = quantity,
                    purchasePrice = purchasePrice,
                    salePrice = salePrice
                )
            }
        }
    }

    /**
     * Null fields fall back to 0 or 0.0, so a Product without an id targets the row with id 0.
     * Returns true when at least one row changed. A null product leaves count null, and the !!
     * then throws NullPointerException, so the nullable return type is never actually null.
     */
    fun update(product: Product?): Boolean? {
        val count = product?.run {
            val entity = ProductRoom(
                id = productId?.toLong() ?: 0,
                quantity = quantity ?: 0,
                purchasePrice = purchasePrice ?: 0.0,
                salePrice = salePrice ?: 0.0,
                name = productName,
                imagePath = imagePath
            )
            val roomDatabase = database.roomDatabase
            roomDatabase.assertNotSuspendingTransaction()
            roomDatabase.beginTransaction()
            // endTransaction() runs even if the update throws, while setTransactionSuccessful() is
            // reached only after the update returns.
            try {
                // handle returns the number of rows changed, and that number becomes the value of
                // the run block.
                val updated = database.productUpdateAdapter.handle(entity)
                roomDatabase.setTransactionSuccessful()
                updated
            } finally {
                roomDatabase.endTransaction()
            }
        }
        return count!!>0
    }

    fun getAllProducts(): List<ProductRoom> = database.roomDatabase.productDao().getAllProducts()

    fun saveProduct(product: ProductRoom): Long = database.roomDatabase.productDao().insert(product)

    fun deleteProductById(productId: Long) = database.roomDatabase.productDao().deleteById(productId)
}
