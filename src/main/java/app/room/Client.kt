package app.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The clients table; notes refer to a client through clientId.
 */
@Entity(tableName = "client")
data class Client(
    @PrimaryKey(autoGenerate = true) val clientId: Long,
    val imagePath: String?,
    val name: String?,
    val address: String?,
    val email: String?,
    val phone: String?
)
