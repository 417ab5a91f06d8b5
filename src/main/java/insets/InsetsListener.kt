package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Hands the insets that a view receives to the given handler.
 */
class InsetsListener(private val handler: (View, WindowInsetsCompat) -> WindowInsetsCompat) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = handler(view, insets)
}
