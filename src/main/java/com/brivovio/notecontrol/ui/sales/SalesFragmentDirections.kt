package com.brivovio.notecontrol.ui.sales

import com.brivovio.notecontrol.domain.entity.Note

/**
 * The navigation actions of the sales screen.
 */
class SalesFragmentDirections private constructor() {
    companion object {
        fun navSalesToSaleDetails(note: Note?) = NavSalesToSaleDetailsAction(note)
    }
}
