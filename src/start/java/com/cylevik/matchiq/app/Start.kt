package com.cylevik.matchiq.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The start (`mvn -B -ntp test -Pstart`): QuestionsApplication and MainActivity as Android launches
 * them, with the stand-ins; the first screen settles, its window is saved to
 * target/screens/start.png and the current route is printed.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // The start destination waits for DataStore, read on a real thread, so the clock moves on
        // in steps until a route is set (or a minute has passed), then the first screen settles.
        val deadline = System.currentTimeMillis() + 60_000
        while (rule.activity.navController?.currentDestination?.route == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            rule.mainClock.advanceTimeBy(250)
            rule.waitForIdle()
        }
        rule.mainClock.advanceTimeBy(5_000)
        rule.waitForIdle()
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val out = File("target/screens/start.png").apply { parentFile?.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Route: ${rule.activity.navController?.currentDestination?.route}")
        println("Screenshot: ${out.absolutePath}")
    }
}
