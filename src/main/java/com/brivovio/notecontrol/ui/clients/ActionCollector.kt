package com.brivovio.notecontrol.ui.clients

import androidx.lifecycle.ViewModel
import com.brivovio.notecontrol.domain.entity.NotePDF
import com.brivovio.notecontrol.ui.saleDetails.SaleDetailsViewModel
import com.brivovio.notecontrol.ui.sales.SalesViewModel
import com.brivovio.notecontrol.ui.utils.ConsumableEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands a written PDF (the use case emits true) on to be opened: kind 0 to SalesViewModel.pdfStatus,
 * any other kind to SaleDetailsViewModel.pdfStatus. kind must match the view model passed in.
 */
class ActionCollector(
    private val viewModel: ViewModel,
    private val kind: Int,
    private val notePDF: NotePDF
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) return
        when (kind) {
            0 -> (viewModel as SalesViewModel).pdfStatus.value = ConsumableEvent(notePDF)
            else -> (viewModel as SaleDetailsViewModel).pdfStatus.value = ConsumableEvent(notePDF)
        }
    }
}
