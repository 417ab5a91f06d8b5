/*
 * Checks the theme picker reached through nav_theme. Picking a row stores the theme key in
 * "app_preferences" and recreates MainActivity in the matching style. A counter in the same file
 * counts picks and falls back to zero on the fourth.
 */
package com.brivovio.notecontrol.theme

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.AppDriver
import com.brivovio.notecontrol.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ColorThemeTest {
    /**
     * A getter, so each read opens the preferences file afresh and sees what the app wrote.
     */
    private val prefs
        get() = RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /** Taps the theme row of that name and gives the activity that the pick recreated. */
    private fun pick(name: String): MainActivity {
        // Kept so that recreation can be detected by identity once the controller holds a
        // different activity.
        val old = AppDriver.controller.get()
        val list = AppDriver.navigate(old, R.id.nav_theme).requireView() as RecyclerView
        // Waits for rows to be laid out; if none appear, the search below throws
        // NoSuchElementException.
        AppDriver.idle { list.childCount > 0 }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_theme_name)!!.text.toString() == name }.performClick()
        AppDriver.idle { AppDriver.controller.get() !== old }
        return AppDriver.controller.get()
    }

    @Test
    fun pickingVerdantHarmonyStoresGreenAndRecreatesTheActivityInIt() {
        AppDriver.start()
        val activity = pick("Verdant Harmony")

        assertEquals("GREEN", prefs.getString("selected_theme", null))
        assertEquals(R.style.Theme_Green, activity.themeResId)
    }

    @Test
    fun everyFourthPickCountsTheAdCounterBackToZero() {
        AppDriver.start()
        // Picking the theme already in use still counts: three picks leave 3, the fourth leaves 0,
        // and the default of -1 would show a missing key.
        repeat(3) { pick("Blue Horizon") }
        assertEquals(3, prefs.getInt("theme_ads_count", -1))

        pick("Blue Horizon")
        assertEquals(0, prefs.getInt("theme_ads_count", -1))
    }
}
