/*
 * Holds one fixed composable that draws a thin horizontal divider line. Its LazyItemScope receiver
 * lets it be passed directly as the content of a lazy list item, though the body never uses that
 * scope.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions

internal object SideDrawerLambdas {
    /**
     * The gradient runs transparent, blue at 40 percent alpha, then transparent, so the line is
     * strongest in the middle and fades out toward both edges. Its 1 dp height goes through
     * scaledSize so that it follows the theme's scaling.
     */
    val lambda1: @Composable LazyItemScope.() -> Unit = @androidx.compose.runtime.Composable {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(MaterialTheme.appDimensions.scaledSize(1.dp))
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                Color.Transparent,
                                MatchIQColors.electricBlue.copy(alpha = 0.4f),
                                Color.Transparent
                            )
                        )
                    )
            )
        }
}
