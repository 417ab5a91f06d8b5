package app.product.dao

import android.database.Cursor
import androidx.room.p_2
import app.room.ProductRoom
import com.brivovio.notecontrol.domain.entity.Product
import common.NoteMapper
import database.NoteDatabase
import util.DbUtil

class ProductRepository(val database: NoteDatabase) {
    /**
     * A null token returns null without querying, and a token that is not a whole number makes
     * toLong throw NumberFormatException.
     */
    fun findById(token: String?): Product? {
        return token?.let {
            val productId = token.toLong()
            val query = p_2.b(1, "SELECT * FROM Product WHERE id=?")
            query.l(1, productId)
            val roomDatabase = database.roomDatabase
            roomDatabase.b()
            val cursor: Cursor = DbUtil.query(roomDatabase, query, false)
            val entity = try {
                // Every column is looked up before reading, so a missing column throws here and
                // the finally block still closes the cursor.
                val idIndex = NoteMapper.getColumnIndexOrThrow(cursor, "id")
                val imagePathIndex = NoteMapper.getColumnIndexOrThrow(cursor, "image_path")
                val nameIndex = NoteMapper.getColumnIndexOrThrow(cursor, "name")
                val quantityIndex = NoteMapper.getColumnIndexOrThrow(cursor, "quantity")
                val purchasePriceIndex = NoteMapper.getColumnIndexOrThrow(cursor, "purchase_price")
                val salePriceIndex = NoteMapper.getColumnIndexOrThrow(cursor, "sale_price")
                // Only the first row is read, and no matching row gives null.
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
                // The cursor and query are released on every path, before the row is mapped.
                cursor.close()
                query.e()
            }
            // The Long id goes back to a String, e.g. 42 becomes "42".
            entity?.run {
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

    fun update(product: Product?): Boolean? {
        val count = product?.run {
            // Missing fields fall back to defaults: a null productId gives id 0, and a null
            // quantity or price gives 0 or 0.0.
            val entity = ProductRoom(
                id = productId?.toLong() ?: 0,
                quantity = quantity ?: 0,
                purchasePrice = purchasePrice ?: 0.0,
                salePrice = salePrice ?: 0.0,
                name = productName,
                imagePath = imagePath
            )
            val roomDatabase = database.roomDatabase
            roomDatabase.b()
            roomDatabase.c()
            // j() runs even if the update throws, while m() is reached only after the update
            // returns.
            try {
                val updated = database.productUpdateAdapter.e(entity)
                roomDatabase.m()
                updated
            } finally {
                roomDatabase.j()
            }
        }
        // Any positive count is true, e.g. 1 gives true and 0 gives false.
        return count!!>0
    }
}
