/*
 * Captures the current screen's size, density and orientation, and derives scale factors from
 * them. rememberScreenInfo reads the configuration and density, sorts width and density into
 * categories, and builds the data class. The scale getters then recompute on every read. Width
 * sets preciseScalingFactor, the text and icon factors soften its extremes, and the final scales
 * multiply in a per-density adjustment.
 */
package com.cylevik.matchiq.app.ui.theme.adaptive

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ScreenInfo(
    val screenWidthDp: Dp,
    val screenHeightDp: Dp,
    val density: Float,
    val sizeCategory: ScreenSizeCategory,
    val densityCategory: ScreenDensityCategory,
    val isLandscape: Boolean,
    val isTablet: Boolean,
    val isFoldable: Boolean
) {
    // Calculate a precise scaling factor based on screen width
    val preciseScalingFactor: Float
        get() {
            // Base reference width (small phones)
            val baseWidth = 360f

            // Calculate smoother scaling factors within each range
            return when {
                // Every width up to 360 dp gets 0.85, so the factor steps up to 0.9 just above
                // 360. From there the ranges meet end to end: 400 gives 1.0, 480 gives 1.15 and
                // 600 gives 1.3.
                screenWidthDp.value <= baseWidth -> 0.85f

                screenWidthDp.value <= 400f -> {
                    val fraction = (screenWidthDp.value - baseWidth) / (400f - baseWidth)
                    // Example: a width of 380 dp gives a fraction of 0.5 and a factor of 0.95.
                    0.9f + (fraction * 0.1f)
                }

                screenWidthDp.value <= 480f -> {
                    val fraction = (screenWidthDp.value - 400f) / (480f - 400f)
                    1f + (fraction * 0.15f)
                }

                screenWidthDp.value <= 600f -> {
                    val fraction = (screenWidthDp.value - 480f) / (600f - 480f)
                    1.15f + (fraction * 0.15f)
                }

                else -> {
                    val baseFactor = 1.3f
                    // The factor rises by 0.2 for every 240 dp, so 720 dp gives 1.4, and it
                    // reaches the 1.5 cap at 840 dp.
                    val fraction = (screenWidthDp.value - 600f) / 240f
                    (baseFactor + (fraction * 0.2f)).coerceAtMost(1.5f)
                }
            }
        }

    /**
     * Denser screens shrink the final scales slightly, from 1.05 at Low down to 0.92 at XX_High.
     */
    val densityAdjustment: Float
        get() = when (densityCategory) {
            ScreenDensityCategory.Low -> 1.05f
            ScreenDensityCategory.Medium -> 1.0f
            ScreenDensityCategory.High -> 0.98f
            ScreenDensityCategory.X_High -> 0.95f
            ScreenDensityCategory.XX_High -> 0.92f
        }

    val textScalingFactor: Float
        get() {
            val adjustedScale = preciseScalingFactor
            // Apply boundary constraints with a softer curve at limits
            return when {
                // Values outside the limits are pulled back toward them, so the 0.85 minimum
                // becomes 0.87 and the 1.5 maximum becomes 1.38.
                adjustedScale < 0.90f -> 0.9f + (adjustedScale - 0.90f) * 0.6f
                adjustedScale > 1.3f -> 1.3f + (adjustedScale - 1.3f) * 0.4f
                else -> adjustedScale
            }
        }

    /**
     * Sits midway between the softened text factor and the raw width factor.
     */
    val iconScalingFactor: Float
        get() = (textScalingFactor + preciseScalingFactor) / 2

    val finalIconScale: Float
        get() = iconScalingFactor * densityAdjustment

    val finalTextScale: Float
        get() = textScalingFactor * densityAdjustment

    val finalUIScale: Float
        get() = preciseScalingFactor * densityAdjustment
}

@Composable
fun rememberScreenInfo(): ScreenInfo {
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current.density

    // Recompute only when the configuration or density changed
    return remember(configuration, density) {
        val width = configuration.screenWidthDp.toFloat()
        val height = configuration.screenHeightDp.toFloat()
        // A square screen counts as portrait.
        val isLandscape = configuration.screenWidthDp > configuration.screenHeightDp

        val sizeCategory = when {
            width < 360 -> ScreenSizeCategory.X_Small
            width < 420 -> ScreenSizeCategory.Small
            width < 480 -> ScreenSizeCategory.Medium
            width < 600 -> ScreenSizeCategory.Large
            width < 840 -> ScreenSizeCategory.X_Large
            else -> ScreenSizeCategory.Tablet
        }

        // Density is pixels per dp, so 2.0 falls in High and 3.0 falls in X_High.
        val densityCategory = when {
            density < 1.5f -> ScreenDensityCategory.Low
            density < 2.0f -> ScreenDensityCategory.Medium
            density < 3.0f -> ScreenDensityCategory.High
            density < 4.0f -> ScreenDensityCategory.X_High
            else -> ScreenDensityCategory.XX_High
        }

        // isTablet depends on width alone, so any screen 600 dp wide or more qualifies, including
        // in landscape.
        val isTabletByDimension = width >= 600
        // The ratio is long side over short side. For example, 360 x 800 in portrait gives about
        // 2.22, which is over 2.1, so isFoldable is set; any width of 900 dp or more sets it too.
        val isTabletByAspectRatio =
            (if (isLandscape) width / height else height / width) > 2.1f || width >= 900

        ScreenInfo(
            screenWidthDp = width.dp,
            screenHeightDp = height.dp,
            density = density,
            sizeCategory = sizeCategory,
            densityCategory = densityCategory,
            isLandscape = isLandscape,
            isTablet = isTabletByDimension,
            isFoldable = isTabletByAspectRatio
        )
    }
}
