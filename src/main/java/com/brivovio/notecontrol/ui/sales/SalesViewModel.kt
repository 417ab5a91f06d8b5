/*
 * Holds the sales screen state: loading the sales, deleting one and building a PDF for a note,
 * each as a coroutine in viewModelScope that is cancelled with the ViewModel. Errors from each use
 * case flow are posted to error wrapped in ConsumableEvent. Emitted values are handed to
 * collectors built with this ViewModel.
 */
package com.brivovio.notecontrol.ui.sales

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivovio.notecontrol.domain.entity.Note
import com.brivovio.notecontrol.domain.entity.NotePDF
import com.brivovio.notecontrol.domain.useCases.note.CreateNotePdfUseCase
import com.brivovio.notecontrol.domain.useCases.note.NoteUseCases
import kotlinx.coroutines.flow.catch
import app.events.postErrorTo
import com.brivovio.notecontrol.ui.clients.ActionCollector
import com.brivovio.notecontrol.ui.clients.ClientsFlowCollector
import com.brivovio.notecontrol.ui.utils.ConsumableEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SalesViewModel(
    private val salesUseCase: NoteUseCases,
    private val deleteSaleUseCase: NoteUseCases,
    private val createNotePdfUseCase: CreateNotePdfUseCase
) : ViewModel() {

    private val _sales = MutableLiveData<List<Note>>()
    /**
     * As lateinit, reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var salesList: List<Note>
    /**
     * Same object as _sales, so the exposed field is the mutable LiveData itself.
     */
    @JvmField val sales = _sales

    /** The PDF written by createNotePdf, to open. */
    private val _pdfStatus = MutableLiveData<ConsumableEvent<NotePDF>>()
    val pdfStatus = _pdfStatus

    private val _error = MutableLiveData<ConsumableEvent<Throwable>>()
    val error = _error

    fun getSales() = viewModelScope.launch {
        // catch only sees failures upstream of it; an exception thrown inside the collector is not
        // posted to _error.
        salesUseCase.getSales()
            .catch { it.postErrorTo(_error) }
            .collect(ClientsFlowCollector(this@SalesViewModel, 5))
    }

    /**
     * Flows are cold, so the collect is what makes the deletion run; the list is then loaded
     * again without the sale. The job is cancelled when the ViewModel is cleared.
     */
    fun deleteSale(note: Note) = viewModelScope.launch {
        // Each value emitted launches its own getSales, and a flow that completes without emitting
        // triggers no reload.
        deleteSaleUseCase.deleteSale(note)
            .catch { it.postErrorTo(_error) }
            .collect { getSales() }
    }

    fun createNotePdf(notePDF: NotePDF) {
        viewModelScope.launch {
            createNotePdfUseCase(notePDF)
                .catch { it.postErrorTo(_error) }
                .collect(ActionCollector(this@SalesViewModel, 0, notePDF))
        }
    }
}
