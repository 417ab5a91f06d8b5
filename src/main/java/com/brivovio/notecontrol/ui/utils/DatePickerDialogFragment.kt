package com.brivovio.notecontrol.ui.utils

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.time.LocalDate

/**
 * A date picker opened on today's date; the picked date goes to dateSetListener.
 */
class DatePickerDialogFragment : DialogFragment() {
    var dateSetListener: DatePickerDialog.OnDateSetListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val today = LocalDate.now()
        return DatePickerDialog(requireContext(), dateSetListener, today.year, today.monthValue - 1, today.dayOfMonth)
    }
}
