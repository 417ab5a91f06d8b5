package com.brivovio.notecontrol.ui.registerSale

import com.brivovio.notecontrol.ui.utils.DatePickerDialogFragment

/**
 * The sale's date picker: the picked date, in medium format, goes to onDateSelected.
 */
fun ModalDatePicker(onDateSelected: (date: String) -> Unit) =
    DatePickerDialogFragment().apply { dateSetListener = DatePickerListener(onDateSelected) }
