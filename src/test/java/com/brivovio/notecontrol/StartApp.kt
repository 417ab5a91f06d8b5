package com.brivovio.notecontrol

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): starts the app in Robolectric, opens the screen named by the
 * `screen` property (a destination id such as nav_cliente; default: the start destination),
 * prints the texts it shows and saves a PNG of it under target/. `-Ddrawer=open` opens the drawer.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {
    @Test
    fun run() {
        val activity = AppDriver.start()
        val screen = System.getProperty("screen").orEmpty().ifBlank { "nav_venda" }
        val id = activity.resources.getIdentifier(screen, "id", activity.packageName)
        require(id != 0) { "no destination $screen" }
        if (AppDriver.navHost(activity).navController.currentDestination?.id != id) AppDriver.navigate(activity, id)
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer)!!
        if (System.getProperty("drawer") == "open") drawer.openDrawer(Gravity.START) else drawer.closeDrawers()
        AppDriver.idle(1500) { false }
        val root = activity.window.decorView
        println("== $screen: ${activity.supportActionBar?.title}")
        AppDriver.texts(root).forEach { println(it) }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen-$screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== saved ${file.absolutePath}")
    }
}
