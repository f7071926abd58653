/*
 * Turns a ScreenInfo into an AdaptiveDimensions and a matching AppSpacing, then hands both to the
 * wrapped content through composition locals. Both are remembered, so they are rebuilt only when a
 * ScreenInfo arrives that is not equal to the previous one. Composables read them back through the
 * MaterialTheme getters below.
 */
package com.cylevik.matchiq.app.ui.theme.adaptive

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.unit.dp

/**
 * The default throws, so reading this local without an enclosing provider fails at runtime instead
 * of falling back to a value.
 */
val LocalAppSpacing = staticCompositionLocalOf<AppSpacing> {
    error("No AppSpacing provided. Please wrap your content in QuestionsTheme.")
}

val LocalAppDimensions = staticCompositionLocalOf<AdaptiveDimensions> {
    error("No AppDimensions provided. Please wrap your content in QuestionsTheme.")
}

@Composable
fun ProvideAppDimensions(
    screenInfo: ScreenInfo,
    content: @Composable () -> Unit
) {
    val appDimensions = remember(screenInfo) {
        AdaptiveDimensions(screenInfo)
    }
    // Keyed on the remembered instance, so the spacing is recomputed only when appDimensions is
    // recomputed. Each step passes its base value through scaledPadding.
    val appSpacing = remember(appDimensions) {
        AppSpacing(
            ex_traSmall = appDimensions.scaledPadding(2.dp),
            extraSmall = appDimensions.scaledPadding(4.dp),
            small = appDimensions.scaledPadding(8.dp),
            medium = appDimensions.scaledPadding(12.dp),
            large = appDimensions.scaledPadding(16.dp),
            extraLarge = appDimensions.scaledPadding(24.dp),
            ex_traLarge = appDimensions.scaledPadding(32.dp),
            veryLarge = appDimensions.scaledPadding(48.dp),
            veryveryLarge = appDimensions.scaledPadding(56.dp)
        )
    }

    CompositionLocalProvider(
        LocalAppDimensions provides appDimensions,
        LocalAppSpacing provides appSpacing,
        content = content
    )
}

//usage
val MaterialTheme.appDimensions: AdaptiveDimensions
    /**
     * These getters work only inside composition and below a ProvideAppDimensions call; anywhere
     * else the local's default error is thrown.
     */
    @Composable get() = LocalAppDimensions.current

val MaterialTheme.appSpacing: AppSpacing
    @Composable get() = LocalAppSpacing.current
