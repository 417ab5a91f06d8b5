/*
 * Deletes a note through the repository and emits the outcome: null for a null note, and true once
 * delete returns. The row is built with the same field conversions used when a note is created.
 * Any exception from toLong or delete propagates instead of emitting false.
 */
package com.brivovio.notecontrol.domain.useCases.note

import app.room.NoteRoom
import com.brivovio.notecontrol.domain.entity.Note
import kotlinx.coroutines.flow.FlowCollector
import java.time.ZoneId

private class DeleteNoteInvoke(
    private val note: Note?,
    private val useCase: NoteUseCases
) {
    suspend operator fun invoke(collector: FlowCollector<Boolean?>) {
        val result = if (note == null) {
            null
        } else {
            with(note) {
                useCase.noteRepository.delete(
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
            }
            true
        }

        collector.emit(result)
    }
}
