/*
 * Click handler for the sale screen, with one integer action code per button. Code 0 opens a date
 * picker, code 1 navigates to the article form, and any other code opens payment confirmation for
 * the current total.
 */
package com.brivovio.notecontrol.ui.registerSale

import android.view.View
import androidx.navigation.fragment.findNavController
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.ui.utils.DatePickerDialogFragment
import app.payment.PaymentConfirmFragment

class RegisterSaleActionListener(
    private val fragment: RegisterSaleFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            0 -> { // pick the sale date
                // The picker's chosen date reaches the fragment through a DateSelectionCallback
                // wrapped in a DatePickerListener.
                val listener = DatePickerListener(DateSelectionCallback(fragment))
                fragment.parentFragmentManager.run {
                    DatePickerDialogFragment().apply {
                        dateSetListener = listener
                    }.show(this, "")
                }
            }
            1 -> { // add an article
               fragment.findNavController().navigate(
                   R.id.action_registerSaleFragment_to_registerArticleFragment, null, null
               )
            }
            else -> {
                // The total is read when the button is clicked, so the dialog receives the sum at
                // that moment.
                val total = fragment.viewModel.getTotal()
                PaymentConfirmFragment(fragment, total)
                    .show(fragment.parentFragmentManager,"")
            }
        }
    }
}
