package com.cylevik.matchiq.app.ui.theme.adaptive

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.remember

import S.K0_2

/**
 * Both locals have no usable default, so reading either outside ProvideAppDimensions throws. Being
 * static, a new value recomposes the whole subtree, not only the readers.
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
    // Keyed on data-class equality, so the dimensions rebuild only when some ScreenInfo field
    // changes.
    val appDimensions = remember(screenInfo) {
        AdaptiveDimensions(screenInfo)
    }
    // Keyed on appDimensions, so spacing is recomputed whenever the dimensions are replaced.
    val appSpacing = remember(appDimensions) {
        AppSpacing(
            ex_traSmall = appDimensions.scaledPadding(2),
            extraSmall = appDimensions.scaledPadding(4),
            small = appDimensions.scaledPadding(8),
            medium = appDimensions.scaledPadding(12),
            large = appDimensions.scaledPadding(16),
            extraLarge = appDimensions.scaledPadding(24),
            ex_traLarge = appDimensions.scaledPadding(32),
            veryLarge = appDimensions.scaledPadding(48),
            veryveryLarge = appDimensions.scaledPadding(56)
        )
    }

    CompositionLocalProvider(
        LocalAppDimensions provides appDimensions,
        LocalAppSpacing provides appSpacing,
        content = content
    )
}

//usage
val K0_2.appDimensions: AdaptiveDimensions
    @Composable get() = LocalAppDimensions.current

val K0_2.appSpacing: AppSpacing
    @Composable get() = LocalAppSpacing.current
