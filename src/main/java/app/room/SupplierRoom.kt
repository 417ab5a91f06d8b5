/*
 * Room entity for the supplier table; unlike the other entities here, its generated key is an Int.
 */
package app.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "supplier")
data class SupplierRoom(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val imagePath: String?,
    val name: String?,
    val company: String?,
    val address: String?,
    val email: String?,
    val phone: String?
)
