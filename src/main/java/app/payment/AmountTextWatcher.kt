/*
 * Keeps the change label and confirm button in step with the amount typed into
 * PaymentConfirmFragment, comparing it with the fragment's total on every edit.
 * PaymentCheckListener writes the same two views, so whichever of them runs last decides their
 * state.
 */
package app.payment

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.ui.utils.format

/**
 * Observador do campo de entrada do valor.
 * Calcula o troco informado conforme o valor digitado.
 */
class AmountTextWatcher(
    val fragment: PaymentConfirmFragment,
    val confirmButton: Button,
    val amountInput: EditText,
    val changeLabel: TextView
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        confirmButton.isEnabled = true
        val rawValue = amountInput.text.toString()
        val amount: Double? = rawValue.toDoubleOrNull()

        // With a total of 50.0: "80" shows change 30.0 and keeps confirm enabled; "50", "abc" or
        // an empty field shows 0.0 and disables it, since only an amount strictly above the total
        // counts.
        if (amount != null && amount > fragment.total) {
            val change = amount - fragment.total
            changeLabel.text = fragment.formatString(
                arrayOf<Any?>(change.format()),
                R.string.text_change
            )
        } else {
            changeLabel.text = fragment.formatString(
                arrayOf<Any?>(0.0.format()),
                R.string.text_change
            )
            confirmButton.isEnabled = false
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
