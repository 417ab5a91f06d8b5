/*
 * Emits, as one list, the notes with articles for one client, whose string id is checked and
 * parsed to a Long first.
 */
package com.brivovio.notecontrol.domain.useCases.note

import com.brivovio.notecontrol.domain.entity.Note
import kotlinx.coroutines.flow.FlowCollector
import mapper.toNote

suspend fun FlowCollector<List<Note?>>.emitSalesByClient(useCases: NoteUseCases, clientId: String?) {
    // Null and empty ids are both rejected, so the flow fails with this Throwable; a non-numeric
    // id still fails later at toLong.
    if (clientId.isNullOrEmpty()) {
        throw Throwable("No client id found")
    }
    // Entries lacking their note or their articles map to null
    emit(
        useCases.noteRepository.noteDao.getNotesByClientId(clientId.toLong()).map { noteWithArticles ->
            val articles = noteWithArticles?.articles
            val note = noteWithArticles?.note
            if (articles != null && note != null) note.toNote(articles) else null
        }
    )
}
