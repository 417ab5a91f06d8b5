/*
 * Turns a stored note and its article rows into the domain Note. Ids become strings, and a null
 * clientId stays null. The epoch-millis date is read in the device's default zone, so 0 gives the
 * first of January 1970 in UTC but the day before west of it.
 */
package mapper

import app.room.ArticleRoom
import app.room.NoteRoom
import com.brivovio.notecontrol.domain.entity.Article
import com.brivovio.notecontrol.domain.entity.Note
import java.time.Instant
import java.time.ZoneId

/**
 * The stored note with its articles; the date, kept as epoch millis, becomes the local date.
 */
fun NoteRoom.toNote(articles: List<ArticleRoom>): Note = Note(
    noteId = id.toString(),
    clientId = clientId?.toString(),
    clientName = clientName,
    articles = articles.map {
        // Stored articles keep no product id or image, so both are null here.
        Article(
            articleId = it.articleId.toString(),
            noteId = it.noteId.toString(),
            productId = null,
            image = null,
            articleName = it.articleName,
            quantity = it.quantity,
            total = it.total
        )
    },
    date = Instant.ofEpochMilli(date).atZone(ZoneId.systemDefault()).toLocalDate(),
    total = total
)
