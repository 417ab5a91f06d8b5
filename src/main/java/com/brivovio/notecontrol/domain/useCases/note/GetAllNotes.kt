/*
 * Loads every stored note with its articles in one DAO query and emits them as a single list of
 * domain notes.
 */
package com.brivovio.notecontrol.domain.useCases.note

import com.brivovio.notecontrol.domain.entity.Note
import kotlinx.coroutines.flow.FlowCollector
import mapper.toNote

/**
 * Emits once, and the list keeps the DAO's order and size, so incomplete rows stay as null entries
 * at their positions.
 */
suspend fun FlowCollector<List<Note?>>.emitAllNotes(useCases: NoteUseCases) {
    // Entries lacking their note or their articles map to null
    emit(
        useCases.noteRepository.noteDao.getAllNotes().map { noteWithArticles ->
            val articles = noteWithArticles?.articles
            val note = noteWithArticles?.note
            if (articles != null && note != null) note.toNote(articles) else null
        }
    )
}
