/*
 * Wraps app content in a Material theme that always uses the dark color scheme, recolors the
 * system bars to match, and scales every typography style to the current screen. Screen
 * information is remembered and turned into dimensions by ProvideAppDimensions, and text scaling
 * has to run inside that block because scale() reads MaterialTheme.appDimensions from it. The
 * scaled styles are gathered into one Typography, which MaterialTheme then hands to content along
 * with the color scheme.
 */
package com.cylevik.matchiq.app.ui.theme

import android.app.Activity
import android.view.View
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.core.view.WindowInsetsControllerCompat
import com.cylevik.matchiq.app.ui.theme.adaptive.ProvideAppDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.rememberScreenInfo

@Composable
fun QuestionsTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colorScheme = DarkColorScheme

    val view = LocalView.current
    // Preview tools render in edit mode with no real Activity window behind the view, so the bar
    // recoloring runs only at runtime.
    if (!view.isInEditMode) {
        // The lambda is remembered per view so SideEffect gets the same instance, but SideEffect
        // still runs it after every successful composition, so the bar colors are applied again on
        // each recomposition.
        val applyColors=remember(view){
            {
                applySystemBarColors(view,colorScheme)
            }
        }
        SideEffect(applyColors)
    }

    // provide Dimensions using ScreenInfo
    ProvideAppDimensions(screenInfo = rememberScreenInfo()) {

        // scale type face
        val displayLarge = AppTypography.displayLarge.scale()
        val displayMedium = AppTypography.displayMedium.scale()
        val displaySmall = AppTypography.displaySmall.scale()

        val headlineLarge = AppTypography.headlineLarge.scale()
        val headlineMedium = AppTypography.headlineMedium.scale()
        val headlineSmall = AppTypography.headlineSmall.scale()

        val titleLarge = AppTypography.titleLarge.scale()
        val titleMedium = AppTypography.titleMedium.scale()
        val titleSmall = AppTypography.titleSmall.scale()

        val bodyLarge = AppTypography.bodyLarge.scale()
        val bodyMedium = AppTypography.bodyMedium.scale()
        val bodySmall = AppTypography.bodySmall.scale()

        val labelLarge = AppTypography.labelLarge.scale()
        val labelMedium = AppTypography.labelMedium.scale()
        val labelSmall = AppTypography.labelSmall.scale()

        // Keyed only on displayLarge, so the Typography is rebuilt only when that scaled style
        // changes; a change to another style on its own keeps the old object.
        val scaledTypography = remember(displayLarge) {
            Typography(
                displayLarge = displayLarge,
                displayMedium = displayMedium,
                displaySmall = displaySmall,

                headlineLarge = headlineLarge,
                headlineMedium = headlineMedium,
                headlineSmall = headlineSmall,

                titleLarge = titleLarge,
                titleMedium = titleMedium,
                titleSmall = titleSmall,

                bodyLarge = bodyLarge,
                bodyMedium = bodyMedium,
                bodySmall = bodySmall,

                labelLarge = labelLarge,
                labelMedium = labelMedium,
                labelSmall = labelSmall,

                )
        }

        /**
         * - MaterialTheme - a wrapper that :
         *      1. provide theme configuration: stores color scheme and typography in Composition Locals
         *      2. enables access with MaterialTheme.colorScheme and MaterialTheme.typography
         */
        MaterialTheme(
            colorScheme = colorScheme,
            typography = scaledTypography,
            content = content
        )

    }

}

// apply theme to status bar and home bar
private fun applySystemBarColors(
    view:View, colorScheme: ColorScheme
){

    val activity=view.context as Activity
    val window=activity.window

    // Both bars take the background color so they blend into the dark screen.
    window.statusBarColor=colorScheme.background.toArgb()
    window.navigationBarColor=colorScheme.background.toArgb()


    val controller=WindowInsetsControllerCompat(window,view)
    // False asks the system for light bar icons, which stay readable on the dark background.
    controller.isAppearanceLightStatusBars=false
    controller.isAppearanceLightNavigationBars=false
}


// scale style function
@Composable
private fun TextStyle.scale(): TextStyle{
    // This only works inside ProvideAppDimensions. Only sp sizes are multiplied by finalTextScale,
    // so 16.sp at scale 1.25 becomes 20.sp, and any other unit comes back unchanged.
    val dimensions=MaterialTheme.appDimensions
    return copy(fontSize = dimensions.scaledFontSize(fontSize))
}
