package app.product.dao

import android.content.Context
import android.content.SharedPreferences

/** The app_preferences file, where the chosen theme is kept under selected_theme. */
class ColorThemeRepository(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
}
