/*
 * Collects earnings reports as a flow from NoteUseCases in viewModelScope and publishes each value
 * through LiveData. Flow errors are passed to postErrorTo with the error LiveData, which is typed
 * to hold ConsumableEvent values.
 */
package com.brivovio.notecontrol.ui.reports

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.postErrorTo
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
    // JvmField exposes the mutable holder as a plain field; reports is a read-only view of the
    // same object.
    @JvmField
    val mutableReports = MutableLiveData<Earnings>()

    val reports: LiveData<Earnings> = mutableReports

    private val _error = MutableLiveData<ConsumableEvent<Throwable>>()

    val error: LiveData<ConsumableEvent<Throwable>> = _error

    fun getReports() {
        // Each call launches a new collector, which is cancelled when the view model is cleared.
        // Repeated calls therefore run several collectors side by side.
        viewModelScope.launch {
            getNotesUseCase.getReports()
                .catch { throwable ->
                    throwable.postErrorTo(_error)
                }
                .collect { resource ->
                    mutableReports.value = resource
                }
        }
    }
}
