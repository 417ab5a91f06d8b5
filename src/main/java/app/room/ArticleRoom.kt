/*
 * Maps one line item of a note to the articles table; rows reference notes by noteId and are
 * deleted along with their note.
 */
package app.room

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "articles",
    foreignKeys = [ForeignKey(
        entity = NoteRoom::class,
        parentColumns = ["id"],
        childColumns = ["noteId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("noteId")]
)
/**
 * Room assigns articleId on insert when it is passed as 0.
 */
data class ArticleRoom(
    @PrimaryKey(autoGenerate = true) val articleId: Long,
    val noteId: Long,
    val articleName: String?,
    val quantity: Int,
    val total: Double
)
