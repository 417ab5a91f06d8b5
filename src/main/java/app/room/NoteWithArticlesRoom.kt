/*
 * Loads a note together with every article whose noteId equals the note's id.
 */
package app.room

import androidx.room.Embedded
import androidx.room.Relation

data class NoteWithArticlesRoom(
    @Embedded val note: NoteRoom?,
    @Relation(
        parentColumn = "id",
        entityColumn = "noteId"
    )
    val articles: List<ArticleRoom>?
)
