/*
 * On click, builds PDF parameters from the fragment and its note argument and asks the view model
 * to create the PDF.
 */
package com.brivovio.notecontrol.ui.saleDetails

import android.view.View
import pdf.NotePdfBuilder

class CreatePdfClickListener(private val fragment: SaleDetailsFragment):View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.apply {
            val createNotePdfParams = NotePdfBuilder.build(this, navArgs.note)
            viewModel.createNotePDF(createNotePdfParams)
        }
    }
}
