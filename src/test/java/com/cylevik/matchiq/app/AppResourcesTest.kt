/*
 * Checks under Robolectric that each id in AppResources equals the id of the same name in the
 * generated R classes. It also checks that a drawable, a raw JSON file and the window background
 * resolve through the Theme_Questions theme.
 */
package com.cylevik.matchiq.app

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppResourcesTest {
    /**
     * The drawable, raw-file and attribute checks all go through this wrapper so they see the app
     * theme.
     */
    private val themed = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext<Application>(), AppResources.style.Theme_Questions
    )

    @Test
    fun everyAppResourcesIdIsTheOneInTheResourceTable() {
        for (type in AppResources::class.java.declaredClasses) {
            // Each nested class of AppResources must have an R counterpart with the same simple
            // name, or Class.forName throws and the test fails.
            val r = Class.forName("com.cylevik.matchiq.app.R$" + type.simpleName)
            for (field in type.declaredFields) {
                // The fields are static, so getInt(null) reads them; when an id differs, the
                // message names the type and field.
                assertEquals("${type.simpleName}.${field.name}", r.getField(field.name).getInt(null), field.getInt(null))
            }
        }
    }

    @Test
    fun drawableAndRawFileLoadUnderTheAppTheme() {
        val coins = ContextCompat.getDrawable(themed, AppResources.drawable.coins) as BitmapDrawable
        assertTrue(coins.bitmap.width > 0)
        assertEquals("coins", themed.resources.getResourceEntryName(AppResources.drawable.coins))

        val confetti = themed.resources.openRawResource(AppResources.raw.confetti).bufferedReader().use { it.readText() }
        assertTrue(JSONObject(confetti).getJSONArray("layers").length() > 0)

        val background = TypedValue()
        // Passing true makes resolveAttribute follow references, so data holds the final colour
        // value.
        themed.theme.resolveAttribute(android.R.attr.windowBackground, background, true)
        assertEquals(Color.parseColor("#FF090C11"), background.data)
    }
}
