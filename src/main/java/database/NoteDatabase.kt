/*
 * Wraps AppDB and adds a hand-built Room update adapter that rewrites a product row, matched by
 * its id, from a ProductRoom.
 */
package database

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.room.ProductRoom
import com.brivovio.notecontrol.data.local.room.AppDB

/**
 * AppDB with the statement that ProductRepository updates a product row through.
 */
class NoteDatabase(val roomDatabase: AppDB) {
    val productUpdateAdapter = object : EntityDeletionOrUpdateAdapter<ProductRoom>(roomDatabase) {
        // With OR ABORT, a constraint violation aborts only this statement. Placeholders 1 to 6
        // set the columns, and placeholder 7 picks the row by id.
        override fun createQuery() = "UPDATE OR ABORT `product` SET `id` = ?, `imagePath` = ?, " +
            "`name` = ?, `quantity` = ?, `purchasePrice` = ?, `salePrice` = ? WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: ProductRoom) {
            statement.bindLong(1, entity.id)
            // A null text value is bound as SQL NULL rather than skipped, so every placeholder
            // gets a value.
            entity.imagePath?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
            entity.name?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
            statement.bindLong(4, entity.quantity.toLong())
            statement.bindDouble(5, entity.purchasePrice)
            statement.bindDouble(6, entity.salePrice)
            // The WHERE id is bound to the same value as placeholder 1, so the row keeps its id.
            statement.bindLong(7, entity.id)
        }
    }
}
