package com.brivovio.notecontrol.ui.registerSale

/**
 * Shows the picked date (medium format) as the sale's date.
 */
class DateSelectionCallback(private val fragment: RegisterSaleFragment) : (String) -> Unit {
    override fun invoke(date: String) {
        fragment.binding.dateText.text = date
    }
}
