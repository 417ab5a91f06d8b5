package com.brivovio.notecontrol.domain.useCases.note

import com.brivovio.notecontrol.domain.entity.Note
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Note>.getNote() {
    emit(TODO())
}
