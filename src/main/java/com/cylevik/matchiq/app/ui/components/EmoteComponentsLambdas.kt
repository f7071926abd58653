/*
 * Holds one fixed composable that draws a small rounded bar centred in a full-width row. The bar
 * is sized through the theme's adaptive dimension and spacing helpers, so it follows the screen's
 * scaling.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

internal object EmoteComponentsLambdas {
    val lambda1: @Composable () -> Unit = @androidx.compose.runtime.Composable {
                // The outer box spans the full width and pushes the bar down by the theme's small
                // spacing. Center alignment keeps the 40 dp bar in the middle whatever the width.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = MaterialTheme.appSpacing.small),
                    contentAlignment = Alignment.Center
                ) {
                    // The corner radius is half the height (2 dp of 4 dp before scaling), so both
                    // short ends round off fully into a pill. This ratio holds as long as
                    // scaledSize multiplies every value by the same factor.
                    Box(
                        modifier = Modifier
                            .width(MaterialTheme.appDimensions.scaledSize(40.dp))
                            .height(MaterialTheme.appDimensions.scaledSize(4.dp))
                            .background(
                                MatchIQColors.electricBlue,
                                RoundedCornerShape(MaterialTheme.appDimensions.scaledSize(2.dp))
                            )
                    )
                }
            }
}
