/*
 * Inflates activity_main and hands out its drawer root, the nested app bar binding and the
 * navigation view, each looked up once at inflate time.
 */
package com.brivovio.notecontrol.databinding

import android.view.LayoutInflater
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewbinding.ViewBinding
import com.brivovio.notecontrol.R
import com.google.android.material.navigation.NavigationView

/**
 * The views of activity_main: the drawer, the app bar and the navigation view.
 */
class ActivityMainBinding(
    val drawer: DrawerLayout,
    val appBarMain: AppBarMainBinding,
    val navView: NavigationView
) : ViewBinding {
    override fun getRoot(): DrawerLayout = drawer

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            // Inflated with no parent, so the caller must attach the root itself. The cast throws
            // if the layout's root is not a DrawerLayout.
            val root = inflater.inflate(R.layout.activity_main, null, false) as DrawerLayout
            return ActivityMainBinding(
                root,
                AppBarMainBinding.bind(root.findViewById(R.id.app_bar_main)!!),
                root.findViewById(R.id.nav_view)!!
            )
        }
    }
}
