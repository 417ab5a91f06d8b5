package app.ui.list

import android.view.View
import callback.ItemClickCallback

// Passes a contact's address, e-mail or phone number to the given callback.
class TextClickListener(
    val callback: ItemClickCallback,
    val text: String,
    val kind: Int,
) : View.OnClickListener {
    /**
     * Every kind, known or not, forwards the same text unchanged.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> callback(text)
            1 -> callback(text)
            2 -> callback(text)
            3 -> callback(text)
            4 -> callback(text)
            5 -> callback(text)
            6 -> callback(text)
            else -> callback(text)
        }
    }
}
