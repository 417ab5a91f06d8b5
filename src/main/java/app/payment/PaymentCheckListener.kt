/*
 * Toggles the payment dialog between a no-change mode, where the amount field and change label are
 * hidden and confirm is enabled, and an amount-entry mode, where AmountTextWatcher decides the
 * button.
 */
package app.payment

import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.ui.utils.format

class PaymentCheckListener(
    val fragment: PaymentConfirmFragment,
    val confirmButton: Button,
    val amountInput: EditText,
    val changeLabel: TextView
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            changeLabel.text = fragment.formatString(
                arrayOf<Any?>(0.0.format()),
                R.string.text_change
            )
            // Clearing the text runs AmountTextWatcher at once, and the watcher disables confirm
            // for an empty field, so the enable below must come after this call.
            amountInput.setText("")
            amountInput.visibility = View.GONE
            changeLabel.visibility = View.GONE
            confirmButton.isEnabled = true
        } else {
            amountInput.visibility = View.VISIBLE
            changeLabel.visibility = View.VISIBLE
            // Confirm stays off until the watcher sees an amount above the total; after an earlier
            // check, the field starts empty.
            confirmButton.isEnabled = false
        }
    }
}
