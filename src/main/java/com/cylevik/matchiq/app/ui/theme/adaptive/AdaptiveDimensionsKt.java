/*
 * Supplies a composable that wraps the remembered screen measurements from rememberScreenInfo in
 * an AdaptiveDimensions object for the caller.
 */
package com.cylevik.matchiq.app.ui.theme.adaptive;

import V.Composer;
import V.ComposerImpl;

public final class AdaptiveDimensionsKt {
    public static final AdaptiveDimensions rememberAdaptiveDimensions(Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.Y(1194465287);
        ScreenInfo screenInfo = ScreenInfoKt.rememberScreenInfo(composer, 0);
        // Built fresh on every call; only the ScreenInfo inside it comes from remembered
        // composition state.
        AdaptiveDimensions adaptiveDimensions = new AdaptiveDimensions(screenInfo);
        composer.p(false);
        return adaptiveDimensions;
    }
}
