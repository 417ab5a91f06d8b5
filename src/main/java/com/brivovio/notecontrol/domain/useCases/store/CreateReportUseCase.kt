/*
 * Wraps the given message in a cold flow that emits it once.
 */
package com.brivovio.notecontrol.domain.useCases.store

import kotlinx.coroutines.flow.flow

class CreateReportUseCase {

    suspend fun invoke(message: String) = flow {
        emit(message)
    }
}
