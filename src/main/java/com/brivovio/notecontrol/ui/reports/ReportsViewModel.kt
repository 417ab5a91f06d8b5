package com.brivovio.notecontrol.ui.reports

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivovio.notecontrol.domain.useCases.note.NoteUseCases
import com.brivovio.notecontrol.ui.utils.ConsumableEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.model.Earnings

@HiltViewModel
class ReportsViewModel
@Inject
constructor(private val getNotesUseCase: NoteUseCases) : ViewModel() {
    private val _reports = MutableLiveData<Earnings>()

    val reports: LiveData<Earnings> = _reports

    private val _error = MutableLiveData<ConsumableEvent<Throwable>>()

    val error: LiveData<ConsumableEvent<Throwable>> = _error

    // Each call starts a new collection, so calling it twice leaves two collectors both writing
    // reports.
    fun getReports() {
        viewModelScope.launch {
            // The catch sees only upstream failures, which go to error instead of crashing the
            // scope; collection then stops, so a later getReports() is needed to retry.
            getNotesUseCase.getReports()
                .catch { throwable ->
                    androidx.privacysandbox.ads.adservices.java.internal.a_2.x(throwable, _error)
                }
                .collect { resource ->
                    _reports.value = resource
                }
        }
    }
}
