package com.brivovio.notecontrol.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.room.StoreRoom
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.AppDriver
import com.brivovio.notecontrol.ui.registerSale.RegisterSaleFragment
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsOnRegisterSaleInTheStoredTheme() {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", 0)
            .edit().putString("selected_theme", "GREEN").commit()
        val activity = AppDriver.start()
        val primary = TypedValue().also { activity.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, it, true) }
        assertEquals(ContextCompat.getColor(activity, R.color.theme_green), primary.data)
        assertTrue(AppDriver.current(activity) is RegisterSaleFragment)
    }

    @Test
    fun storedStoreFillsTheDrawerHeaderAndOpensTheDrawer() {
        val activity = AppDriver.start { db -> AppDriver.io { db.storeDao().insert(StoreRoom(0, null, "Corner Shop", "Main St", "a@b.c", "123")) } }
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer)!!
        // The drawer slides open as frames are drawn.
        val root = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        assertTrue(AppDriver.idle { root.draw(canvas); drawer.isDrawerOpen(Gravity.START) })
        val header = activity.findViewById<NavigationView>(R.id.nav_view)!!.getHeaderView(0)
        assertEquals("Corner Shop", header.findViewById<TextView>(R.id.store_name)!!.text.toString())
    }
}
