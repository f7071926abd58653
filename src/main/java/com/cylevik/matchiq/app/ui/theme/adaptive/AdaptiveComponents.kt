/*
 * Sizes UI to the screen by reading MaterialTheme.appDimensions, so every piece needs an enclosing
 * ProvideAppDimensions. It offers an icon and a size modifier scaled by the UI scale factor, and a
 * vertical grid whose fixed column count follows the screen size category. It also has a padding
 * modifier that resolves each side by precedence.
 */
package com.cylevik.matchiq.app.ui.theme.adaptive

import androidx.compose.ui.composed
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun AdaptiveIcon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
    size: Dp = 24.dp,
) {
    // The size passes through adaptiveSize and so uses the UI scale, not scaledIconSize; at scale
    // 1.5 the 24.dp default becomes 36.dp.
    Icon(
        imageVector = imageVector,
        contentDescription = contentDescription,
        modifier = modifier.adaptiveSize(size = size),
        tint = tint
    )
}

@Composable
fun AdaptiveLazyVerticalGrid(
    baseColumnCount: Int,
    modifier: Modifier = Modifier,
    content: LazyGridScope.() -> Unit
) {
    val dimensions = MaterialTheme.appDimensions
    // With a base of 3, X_Small gives 2.1, which rounds to 2; Large gives 3.6, which rounds to 4;
    // Tablet gives 6.
    val columnCount = dimensions.getColumnCount(baseColumnCount)

    // The grid state is created here, so its scroll position stays inside this composable and
    // callers cannot reach it.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        modifier = modifier,
        state = rememberLazyGridState(),
        content = content
    )
}

/**
 * Values pass through unscaled. For each side, an explicit side beats horizontal or vertical,
 * which beats all, and only values above zero count as set; all=8, horizontal=4, top=2 gives start
 * 4, end 4, top 2, bottom 8.
 */
fun Modifier.adaptivePadding(
    all: Dp = 0.dp,
    horizontal: Dp = 0.dp,
    vertical: Dp = 0.dp,
    start: Dp = 0.dp,
    top: Dp = 0.dp,
    end: Dp = 0.dp,
    bottom: Dp = 0.dp
): Modifier = composed {
    // Resolve all values first
    val startPadding = if (start > 0.dp) start else horizontal
    val topPadding = if (top > 0.dp) top else vertical
    val endPadding = if (end > 0.dp) end else horizontal
    val bottomPadding = if (bottom > 0.dp) bottom else vertical

    // Fall back to `all` for sides that are still unset
    padding(
        start = if (startPadding > 0.dp) startPadding else if (all > 0.dp) all else 0.dp,
        top = if (topPadding > 0.dp) topPadding else if (all > 0.dp) all else 0.dp,
        end = if (endPadding > 0.dp) endPadding else if (all > 0.dp) all else 0.dp,
        bottom = if (bottomPadding > 0.dp) bottomPadding else if (all > 0.dp) all else 0.dp
    )
}

fun Modifier.adaptiveSize(
    size: Dp = Dp.Unspecified,
    width: Dp = Dp.Unspecified,
    height: Dp = Dp.Unspecified
): Modifier = composed {
    val dimensions = MaterialTheme.appDimensions

    // An explicit width or height overrides size on its own axis, so size=24 with height=10 at
    // scale 1.5 gives 36 by 15. An axis left Unspecified is not constrained by size().
    val scaledWidth = when {
        width != Dp.Unspecified -> dimensions.scaledSize(width)
        size != Dp.Unspecified -> dimensions.scaledSize(size)
        else -> Dp.Unspecified
    }

    val scaledHeight = when {
        height != Dp.Unspecified -> dimensions.scaledSize(height)
        size != Dp.Unspecified -> dimensions.scaledSize(size)
        else -> Dp.Unspecified
    }

    size(
        width = scaledWidth,
        height = scaledHeight
    )
}
