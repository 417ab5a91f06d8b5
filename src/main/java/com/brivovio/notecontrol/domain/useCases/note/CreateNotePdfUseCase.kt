/*
 * Wraps PDF creation for a note in a cold Boolean flow whose work runs on the IO dispatcher.
 */
package com.brivovio.notecontrol.domain.useCases.note

import com.brivovio.notecontrol.domain.entity.NotePDF
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.product.dao.NoteRepository
import app.product.dao.StoreRepository

class CreateNotePdfUseCase(
        val noteRepository: NoteRepository,
        val storeRepository: StoreRepository,
) {

    /**
     * The use case itself goes to createPdfFlow, which gives it both repository properties;
     * nothing runs until the flow is collected.
     */
    operator fun invoke(pdf: NotePDF): Flow<Boolean> = flow { createPdfFlow(pdf, this@CreateNotePdfUseCase) }
            .flowOn(Dispatchers.IO)

    /**
     * Alias of invoke; each call builds a new flow.
     */
    fun execute(pdf: NotePDF) = invoke(pdf)
}
