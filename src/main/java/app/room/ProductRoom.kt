/*
 * Room entity for the product table, holding stock quantity plus purchase and sale prices.
 */
package app.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "product")
data class ProductRoom(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val imagePath: String?,
    val name: String?,
    val quantity:Int,
    val purchasePrice: Double,
    val salePrice: Double
)
