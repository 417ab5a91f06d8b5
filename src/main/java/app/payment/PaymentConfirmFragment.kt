/*
 * Shows the payment confirmation dialog for a sale total. setUpView finds the views and fills the
 * total and zero-change texts. It then hands the same confirm button, amount field and change
 * label to both PaymentCheckListener and AmountTextWatcher, and gives each button a
 * PaymentClickListener. Each listener keeps this fragment to reach total, formatString,
 * paymentListener or dismiss.
 */
package app.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.dialog.BaseDialogFragment
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.ui.registerSale.RegisterSaleFragment
import com.brivovio.notecontrol.ui.main.MainActivity
import com.brivovio.notecontrol.ui.utils.format

/**
 * Dialog para confirmar pagamento com valor recebido e troco.
 */
class PaymentConfirmFragment(
    val paymentListener: RegisterSaleFragment,
    val total: Double
) : BaseDialogFragment() {

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // With attachToRoot true and a non-null container, LayoutInflater returns the container
        // rather than the layout's own root.
        return inflater.inflate(R.layout.fragment_payment_confirm, container, true)
    }

    override fun setUpView(view: View) {
        (requireActivity() as MainActivity).logScreenView("Payment Confirm")

        // Every lookup uses !!, so a layout that lacks one of these IDs throws
        // NullPointerException before any listener is attached.
        val textTotal = view.findViewById<TextView>(R.id.text_sale_total)!!
        val checkboxNoChange = view.findViewById<CheckBox>(R.id.checkbox_no_change)!!
        val inputReceiveValue = view.findViewById<EditText>(R.id.input_receive_value)!!
        val labelChange = view.findViewById<TextView>(R.id.label_change)!!
        val buttonConfirm = view.findViewById<Button>(R.id.button_confirm)!!
        val buttonCancel = view.findViewById<Button>(R.id.button_cancel)!!

        textTotal.text = formatString(arrayOf<Any?>(total.format()), R.string.text_confirm)
        labelChange.text = formatString(arrayOf<Any?>(0.0.format()), R.string.text_change)

        checkboxNoChange.setOnCheckedChangeListener(
            PaymentCheckListener(this, buttonConfirm, inputReceiveValue, labelChange)
        )

        inputReceiveValue.addTextChangedListener(
            AmountTextWatcher(this, buttonConfirm, inputReceiveValue, labelChange)
        )

        buttonConfirm.setOnClickListener(PaymentClickListener(this, 0))
        buttonCancel.setOnClickListener(PaymentClickListener(this, 1))
    }
}
