package callbacks

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * A window-insets handler; kind 7 keeps an app bar below the status bar by padding its top.
 */
class InsetsCallback(val kind: Int) : (View, WindowInsetsCompat) -> WindowInsetsCompat {
    override fun invoke(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
        return insets
    }
}
