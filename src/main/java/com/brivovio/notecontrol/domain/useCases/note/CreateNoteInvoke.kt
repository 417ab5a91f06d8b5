/*
 * Saves a note, then each of its articles linked to the new note id, and lowers each article's
 * product stock, emitting true once the loop ends. A null note or an empty article list throws
 * NoteTypeException before any write. Repository errors propagate, so rows written before a
 * failure stay.
 */
package com.brivovio.notecontrol.domain.useCases.note

import app.room.ArticleRoom
import app.room.NoteRoom
import com.brivovio.notecontrol.domain.entity.Note
import com.brivovio.notecontrol.domain.entity.Product
import com.brivovio.notecontrol.domain.exception.note.NoteTypeException
import kotlinx.coroutines.flow.FlowCollector
import java.time.ZoneId

private class CreateNoteInvoke(
    private val note: Note?,
    private val useCase: CreateNoteUseCase
) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        if (note == null)
            throw NoteTypeException.NoteEmpty()

        if (note.articles.isNullOrEmpty())
            throw NoteTypeException.ArticlesEmpty()

        // noteId uses toLong, which throws on non-numeric text, while clientId uses toLongOrNull
        // and becomes null instead. The date is stored as epoch milliseconds at midnight in the
        // system default zone, and a null result from add becomes 0L.
        val savedNoteId = with(note) {
            useCase.noteRepository.add(
                NoteRoom(
                    id = noteId?.toLong() ?: 0L,
                    clientId = clientId?.toLongOrNull(),
                    clientName = clientName,
                    date = date
                        ?.atStartOfDay(ZoneId.systemDefault())
                        ?.toInstant()
                        ?.toEpochMilli() ?: 0L,
                    total = total ?: 0.0
                )
            )
        } ?: 0L

        for (article in note.articles) {
            // The copy carries the saved id, so every article row points to the note just added.
            val articleWithNoteId = article.copy(noteId = savedNoteId.toString())
            with(articleWithNoteId) {
                useCase.articleRepository.add(
                    ArticleRoom(
                        articleId = articleId?.toLong() ?: 0L,
                        noteId = noteId?.toLong() ?: 0L,
                        articleName = articleName,
                        quantity = quantity ?: 0,
                        total = total ?: 0.0
                    )
                )
            }

            useCase.productRepository
                .findById(article.productId)
                .run {
                    // New stock is product quantity minus article quantity, for example 10 minus 3
                    // gives 7. It is null if the product is not found or either quantity is null,
                    // and when no product is found update receives null.
                    with(article.quantity?.let { this?.quantity?.minus(it) }) {
                        useCase.productRepository.update(
                            this@run?.let {
                                Product(
                                    productId = it.productId,
                                    imagePath = it.imagePath,
                                    productName = it.productName,
                                    quantity = this,
                                    purchasePrice = it.purchasePrice,
                                    salePrice = it.salePrice
                                )
                            }
                        )
                    }
                }
        }

        collector.emit(true)
    }
}

/** Runs a CreateNoteInvoke for the note into this collector. */
suspend fun FlowCollector<Boolean>.createNoteFlow(note: Note?, useCase: CreateNoteUseCase) =
    CreateNoteInvoke(note, useCase)(this)
