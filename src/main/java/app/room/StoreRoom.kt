/*
 * Room entity for the store table, holding a store's name, image path and contact details.
 */
package app.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "store")
data class StoreRoom(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val imagePath: String?,
    val name: String?,
    val address: String?,
    val email: String?,
    val phone: String?
)
