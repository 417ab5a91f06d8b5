package com.brivovio.notecontrol.ui.sales

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivovio.notecontrol.domain.entity.Note
import com.brivovio.notecontrol.domain.entity.NotePDF
import com.brivovio.notecontrol.domain.useCases.note.CreateNotePdfUseCase
import com.brivovio.notecontrol.domain.useCases.note.NoteUseCases
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SalesViewModel(
    private val salesUseCase: NoteUseCases,
    private val deleteSaleUseCase: NoteUseCases,
    private val createNotePdfUseCase: CreateNotePdfUseCase
) : ViewModel() {

    private val _sales = MutableLiveData<List<Note>>()
    /**
     * Reading this before the first emission from getSales throws
     * UninitializedPropertyAccessException.
     */
    lateinit var salesList: List<Note>
    val sales = _sales

    private val _message = MutableLiveData<String>()
    val message = _message

    private val _error = MutableLiveData<Throwable>()
    val error = _error

    /**
     * Upstream failures go to error instead of crashing. viewModelScope runs on the main thread,
     * so setting value directly is allowed.
     */
    fun getSales() = viewModelScope.launch {
        salesUseCase.getSales()
            .catch { _error.value = it }
            .collect { salesList = it }
    }

    /**
     * Flows are cold, so the empty collect is what makes the deletion run. The job is cancelled
     * when the ViewModel is cleared.
     */
    fun deleteSale(note: Note) = viewModelScope.launch {
        deleteSaleUseCase.deleteSale(note)
            .catch { _error.value = it }
            .collect{  }
    }

    fun createNotePDF(notePDF: NotePDF) {
        viewModelScope.launch {
            createNotePdfUseCase(notePDF)
                .catch { _error.value = it }
                .collect {  }
        }
    }
}
