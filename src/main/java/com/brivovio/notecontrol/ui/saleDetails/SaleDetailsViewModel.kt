/*
 * Runs the sale-details screen's PDF creation and note deletion as use-case flows launched in
 * viewModelScope, so they are cancelled when the view model is cleared. Each flow is collected by
 * a collector that is given this view model and a number, and any upstream failure is posted to
 * the error LiveData. The screen observes pdfStatus, deleteStatus and error, whose values are
 * wrapped in ConsumableEvent.
 */
package com.brivovio.notecontrol.ui.saleDetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivovio.notecontrol.domain.entity.Note
import com.brivovio.notecontrol.domain.entity.NotePDF
import com.brivovio.notecontrol.domain.useCases.note.CreateNotePdfUseCase
import com.brivovio.notecontrol.domain.useCases.note.NoteUseCases
import com.brivovio.notecontrol.ui.clients.ActionCollector
import com.brivovio.notecontrol.ui.clients.ClientsFlowCollector
import com.brivovio.notecontrol.ui.utils.ConsumableEvent
import app.events.postErrorTo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SaleDetailsViewModel(
    private val deleteNoteUseCase: NoteUseCases,
    private val createNotePdfUseCase: CreateNotePdfUseCase
) : ViewModel() {

    private val _pdfStatus = MutableLiveData<ConsumableEvent<NotePDF>>()
    val pdfStatus get() = _pdfStatus

    private val _deleteStatus = MutableLiveData<ConsumableEvent<Boolean?>>()
    val deleteStatus get() = _deleteStatus

    private val _error = MutableLiveData<ConsumableEvent<Throwable>>()
    val error get() = _error

    fun createNotePDF(notePDF: NotePDF) {
        viewModelScope.launch {
            // The catch below sees only failures from the use case's flow, so an exception thrown
            // inside the collector is not caught there.
            createNotePdfUseCase.execute(notePDF)
                // Failures of the flow are reported through the error LiveData
                .catch { it.postErrorTo(_error) }
                .collect(ActionCollector(this@SaleDetailsViewModel, 1, notePDF))
        }
    }

    fun deleteNote(note: Note) {
        viewModelScope.launch {
            deleteNoteUseCase.deleteNote(note)
                // Failures of the flow are reported through the error LiveData
                .catch { it.postErrorTo(_error) }
                .collect(ClientsFlowCollector(this@SaleDetailsViewModel, 4))
        }
    }
}
