/*
 * Wraps a NoteRepository in cold flows that read notes or earnings and delete notes, each running
 * on Dispatchers.IO through flowOn. Nothing reaches the repository until a flow is collected, and
 * each flow emits a single value. The constructor's kind fixes which read getNotesOrEarnings
 * performs. getSales and getSalesByClient drop null entries before emitting.
 */
package com.brivovio.notecontrol.domain.useCases.note

import app.model.Earnings
import com.brivovio.notecontrol.domain.entity.Note
import com.brivovio.notecontrol.domain.entity.Sale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.product.dao.NoteRepository
import app.room.NoteRoom
import java.time.ZoneId
import mapper.toNote

// kind picks the operation run by getNotesOrEarnings
class NoteUseCases(
    val noteRepository: NoteRepository,
    private val kind: Int
) {

    /**
     * Only GET_ALL_NOTES gives a List<Note>; any other kind gives a Double?, so the inferred
     * return type has to cover both.
     */
    fun getNotesOrEarnings() = when (kind) {
        GET_ALL_NOTES -> getAllNotes().flowOn(Dispatchers.IO)
        else -> getEarnings().flowOn(Dispatchers.IO)
    }

    private fun getAllNotes(): Flow<List<Note>> = flow {
        val list =
            noteRepository.getAllNotes().map { noteRoom ->
                noteRoom.toNote(emptyList())
            }
        emit(list)
    }

    private fun getEarnings(): Flow<Double?> =
        flow {
            emit(noteRepository.getEarnings())
        }

    /**
     * The note is rebuilt as a NoteRoom row. The date becomes epoch millis at midnight in the
     * default zone, or 0 if absent. A clientId that isn't numeric becomes null. A null note or
     * noteId throws when the flow is collected. The flow emits true when more than zero rows were
     * deleted.
     */
    fun deleteNote(note: Note?): Flow<Boolean> = flow {
        emit(
            noteRepository.deleteNoteAndItemsNotes(
                listOf(
                    NoteRoom(
                        id = note!!.noteId!!.toLong(),
                        clientName = note.clientName,
                        clientId = note.clientId?.toLongOrNull(),
                        date = note.date
                            ?.atStartOfDay(ZoneId.systemDefault())
                            ?.toInstant()
                            ?.toEpochMilli() ?: 0L,
                        total = note.total ?: 0.0
                    )
                )
            ) > 0
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Delegates entirely to deleteNote.
     */
    fun deleteSale(note: Note?) = deleteNote(note)

    /** Every note with its articles. */
    fun getSales(): Flow<List<Note>> =
        flow<List<Note?>> { emitAllNotes(this@NoteUseCases) }.map { it.filterNotNull() }.flowOn(Dispatchers.IO)

    fun getReports(): Flow<Earnings> = flow { emitEarnings(this@NoteUseCases) }.flowOn(Dispatchers.IO)

    /**
     * The flow is cold, so a null clientId fails it only when the flow is collected, not when this
     * is called.
     */
    fun getSalesByClient(clientId: String?): Flow<List<Note>> =
        flow<List<Note?>> { emitSalesByClient(this@NoteUseCases, clientId) }
            .map { it.filterNotNull() }
            .flowOn(Dispatchers.IO)

    private fun getAllSalesByClient(clientId: String?): Flow<List<Sale>> =
        flow {
            emit(
                noteRepository.getSalesByClientId(clientId!!.toLong()).map {
                    Sale(
                        it.product_name,
                        it.total_quantity
                    )
                }
            )
        }

    companion object {
        const val GET_ALL_NOTES = 1
    }

}
