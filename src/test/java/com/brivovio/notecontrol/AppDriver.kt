package com.brivovio.notecontrol

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.brivovio.notecontrol.data.local.room.AppDB
import com.brivovio.notecontrol.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app as Android does (App, then MainActivity) on an empty database, and drives it.
 */
object AppDriver {
    /** The controller of the running MainActivity (a recreate() makes it hand out a new one). */
    lateinit var controller: ActivityController<MainActivity>

    fun start(prepare: (AppDB) -> Unit = {}): MainActivity {
        // The database is the app's one instance, which outlives a test: each test empties it.
        val db = AppDB.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
        io { db.clearAllTables() }
        // FileProvider keeps each authority's folders for good, and every test has its own app folder.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        prepare(db)
        controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        idle()
        return activity
    }

    /** Runs the block on a worker thread (Room refuses the main thread) and gives its result. */
    fun <T> io(block: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    /**
     * Runs the main looper, its clock moving on (animations end), until the condition holds,
     * while the database threads work.
     */
    fun idle(timeoutMs: Long = 5000, condition: () -> Boolean = { true }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (condition()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
    }

    /** Draws frames until the drawer is open: it slides open as frames are drawn. */
    fun drawerOpens(activity: MainActivity): Boolean {
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer)!!
        val root = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        return idle { root.draw(canvas); drawer.isDrawerOpen(Gravity.START) }
    }

    fun navHost(activity: MainActivity): NavHostFragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment

    fun navigate(activity: MainActivity, destination: Int, args: Bundle? = null): Fragment {
        navHost(activity).navController.navigate(destination, args)
        idle()
        return current(activity)
    }

    /** The screen that the app moves to, once it is there. */
    inline fun <reified T : Fragment> screen(activity: MainActivity): T {
        check(idle { current(activity) is T }) { "not on ${T::class.simpleName}" }
        return current(activity) as T
    }

    /** The toolbar's menu, once the screen has put its items there. */
    fun menu(activity: MainActivity): android.view.Menu {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        return activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu
    }

    fun current(activity: MainActivity): Fragment =
        navHost(activity).childFragmentManager.primaryNavigationFragment!!

    /** The texts that the view shows, in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
