package app.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of an article row (item_article).
 */
class ArticleItemBinding(
    val root: ConstraintLayout,
    val nameText: TextView,
    val quantityText: TextView,
    val totalText: TextView
)
