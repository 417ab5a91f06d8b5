/*
 * Drives the main activity through AppDriver to check its start screen, theme, toolbar button,
 * drawer and exit action. Preferences and database rows are prepared before the activity starts,
 * because the activity reads them while it is being created. Navigation is done through real
 * clicks and menu actions, and the result is checked through the fragment AppDriver reports as
 * current.
 */
package com.brivovio.notecontrol.main

import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.room.StoreRoom
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.AppDriver
import com.brivovio.notecontrol.ui.products.ProductsFragment
import com.brivovio.notecontrol.ui.registerProduct.RegisterProductFragment
import com.brivovio.notecontrol.ui.registerSale.RegisterSaleFragment
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsOnRegisterSaleInTheStoredTheme() {
        // commit writes synchronously, so the theme is already saved when the activity reads it at
        // start.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", 0)
            .edit().putString("selected_theme", "GREEN").commit()
        val activity = AppDriver.start()
        // The primary color is resolved from the activity's theme attributes, so TypedValue.data
        // holds the color int that was applied.
        val primary = TypedValue().also { activity.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, it, true) }
        assertEquals(ContextCompat.getColor(activity, R.color.theme_green), primary.data)
        assertTrue(AppDriver.current(activity) is RegisterSaleFragment)
    }

    @Test
    fun toolbarButtonGoesUpFromTheProductFormThenOpensTheDrawerAndExitEnds() {
        val activity = AppDriver.start()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)!!
        // The toolbar's navigation button is found as its first ImageButton child. It is looked up
        // again on each call rather than kept.
        fun toolbarButton() = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }
        (AppDriver.navigate(activity, R.id.nav_produto) as ProductsFragment).binding.fab.performClick()
        AppDriver.screen<RegisterProductFragment>(activity)
        // On the product form the toolbar button goes up to the product list.
        toolbarButton().performClick()
        AppDriver.screen<ProductsFragment>(activity)
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer)!!
        assertFalse(drawer.isDrawerOpen(Gravity.START))
        // On the top-level list the same button opens the drawer instead.
        toolbarButton().performClick()
        assertTrue(AppDriver.drawerOpens(activity))
        // The exit item in the drawer menu finishes the activity.
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.nav_exit, 0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storedStoreFillsTheDrawerHeaderAndOpensTheDrawer() {
        // The store row is inserted through the start hook, so it already exists when the drawer
        // header is filled.
        val activity = AppDriver.start { db -> AppDriver.io { db.storeDao().insert(StoreRoom(0, null, "Corner Shop", "Main St", "a@b.c", "123")) } }
        assertTrue(AppDriver.drawerOpens(activity))
        val header = activity.findViewById<NavigationView>(R.id.nav_view)!!.getHeaderView(0)
        assertEquals("Corner Shop", header.findViewById<TextView>(R.id.store_name)!!.text.toString())
    }
}
