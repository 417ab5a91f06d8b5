package app.drawer

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Hides the soft keyboard when the drawer opens over the screen.
 */
class NavDrawerListener(private val activity: Activity) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerOpened(drawerView: View) {
        val imm = activity.getSystemService(InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(drawerView.windowToken, 0)
    }
}
