package com.cylevik.matchiq.app.ui.theme.adaptive

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * AdaptiveDimensions - provide scaling dimensions based on screen information
 *
 * UI Element SCALING:
 *  - size, padding, stroke width, corner radius, elevation, icon size, font size, grid columns
 */
@Immutable
class AdaptiveDimensions(private val screenInfo: ScreenInfo) {

    // get responsive padding based on scale factor
    fun scaledPadding(baseValue: Dp): Dp {
        // Every Dp scaler except icons multiplies by finalUIScale, so 16dp at 1.25 gives 20dp.
        return baseValue * screenInfo.finalUIScale
    }

    // scale size for width/height
    fun scaledSize(baseValue: Dp): Dp {
        return baseValue * screenInfo.finalUIScale
    }

    // return scaled corner radius
    fun scaledCornerRadius(baseValue: Dp): Dp {
        return baseValue * screenInfo.finalUIScale
    }

    // return scaled elevation
    fun scaledElevation(baseValue: Dp): Dp {
        return baseValue * screenInfo.finalUIScale
    }

    // return scaled TextUnit fn
    fun scaledFontSize(baseSize: TextUnit): TextUnit {
        // Only sp sizes are scaled; em and Unspecified sizes come back unchanged. For example,
        // 14sp at a text scale of 1.2 becomes 16.8sp.
        return if (baseSize.type == TextUnitType.Sp) {
            (baseSize.value * screenInfo.finalTextScale).sp
        } else {
            baseSize
        }
    }

    // return scaled stroke width
    fun scaledStrokeWidth(baseValue: Dp): Dp {
        return baseValue * screenInfo.finalUIScale
    }

    // return scaled icon size
    fun scaledIconSize(baseValue: Dp): Dp {
        // Icons use their own scale, separate from finalUIScale.
        return baseValue * screenInfo.finalIconScale
    }

    // get adaptive column count based on screen size
    fun getColumnCount(baseColumnCount: Int): Int {
        // X_Small and Small never drop below 1. roundToInt rounds halves up, so base 3 gives 2, 2,
        // 3, 4, 5 and 6 columns from X_Small to Tablet. Large and wider return 0 for a base of 0.
        val adjustedColumns = when (screenInfo.sizeCategory) {
            ScreenSizeCategory.X_Small -> max(1, (baseColumnCount * 0.7f).roundToInt())  // 2 for 3
            ScreenSizeCategory.Small -> max(1, (baseColumnCount * 0.8f).roundToInt())    // 2 for 3
            ScreenSizeCategory.Medium -> baseColumnCount                                 // 3 (original)
            ScreenSizeCategory.Large -> (baseColumnCount * 1.2f).roundToInt()            // 4 for 3
            ScreenSizeCategory.X_Large -> (baseColumnCount * 1.5f).roundToInt()          // 5 for 3
            ScreenSizeCategory.Tablet -> (baseColumnCount * 2.0f).roundToInt()           // 6 for 3
        }
        return adjustedColumns
    }
}
