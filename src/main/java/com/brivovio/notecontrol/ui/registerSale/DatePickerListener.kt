/*
 * Turns a date chosen in the picker into a formatted string, then hands it to a callback.
 */
package com.brivovio.notecontrol.ui.registerSale

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.brivovio.notecontrol.ui.utils.formatMedium
import java.time.LocalDate

class DatePickerListener(
    private val onDateSelected: (date: String) -> Unit
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months start at 0 while LocalDate months start at 1, so 0 becomes January.
        LocalDate.of(year, month + 1, dayOfMonth).apply {
            onDateSelected(formatMedium())
        }
    }
}
