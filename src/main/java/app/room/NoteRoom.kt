/*
 * Room entity for the notes table; a note may reference a client by clientId, and deleting that
 * client cascades to its notes.
 */
package app.room

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "notes",
    foreignKeys = [ForeignKey(
        entity = Client::class,
        parentColumns = ["clientId"],
        childColumns = ["clientId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("clientId")]
)
data class NoteRoom(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val clientId: Long?,
    val clientName:String?,
    val date: Long,
    val total: Double

)
