/*
 * Exposes note creation as a cold Boolean flow, handing the note and this use case, with its three
 * repositories, to createNoteFlow on the IO dispatcher.
 */
package com.brivovio.notecontrol.domain.useCases.note

import com.brivovio.notecontrol.domain.entity.Note
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.product.dao.ArticleRepository
import app.product.dao.NoteRepository
import app.product.dao.ProductRepository

class CreateNoteUseCase(
        val noteRepository: NoteRepository,
        val articleRepository: ArticleRepository,
        val productRepository: ProductRepository
) {
    /**
     * flowOn moves only the upstream emission to IO, so the collector keeps its own context.
     */
    fun createNote(note: Note): Flow<Boolean> = flow { createNoteFlow(note, this@CreateNoteUseCase) }
            .flowOn(Dispatchers.IO)
}
