package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of a colour-theme row (item_color_theme: accent, primary and dark primary swatches
 * and the name) or, with kind 2, of a product row (item_product).
 */
class ItemBinding(
    val root: ConstraintLayout,
    val firstView: View,
    val secondView: View,
    val thirdView: View,
    val text: TextView
) {
    /** item_product: the name is the first view, the price the second, the image the third. */
    constructor(root: ConstraintLayout, image: ImageView, name: TextView, quantity: TextView, price: TextView, kind: Int) :
        this(root, name, price, image, quantity)
}
