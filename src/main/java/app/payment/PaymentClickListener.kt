/*
 * Serves both dialog buttons: kind 0 submits the sale through the fragment's paymentListener and
 * then dismisses, while any other kind only dismisses.
 */
package app.payment

import android.view.View

class PaymentClickListener(
    val fragment: PaymentConfirmFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.paymentListener.submitSale()
                fragment.dismiss()
            }
            else -> fragment.dismiss()
        }
    }
}
