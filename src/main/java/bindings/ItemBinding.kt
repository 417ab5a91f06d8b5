package bindings

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The views of a sale row (item_note); kind 3 is the only kind that the code builds. */
class ItemBinding(
    private val rootView: View,
    val shareButton: ImageButton,
    val clientName: TextView,
    val date: TextView,
    val total: TextView,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
