/*
 * Reads the current configuration and display density inside a composition and turns them into a
 * ScreenInfo with width and height in dp, orientation, size and density categories, and two tablet
 * flags. The result is remembered and rebuilt only when the configuration object or density
 * changes, so callers get the same instance across recompositions otherwise.
 */
package com.cylevik.matchiq.app.ui.theme.adaptive;

import H0.B0_2;

import V.Composer;
import V.ComposerImpl;
import V.k_2;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import d1.Density;

public final class ScreenInfoKt {
    public static final ScreenInfo rememberScreenInfo(Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.Y(-993138462);
        Configuration configuration = (Configuration) composer.consume(AndroidCompositionLocals_androidKt.LocalConfiguration);
        float density = ((Density) composer.consume(B0_2.LocalDensity)).a();
        composer.Y(-893767515);
        // The non-short-circuit | makes both changed checks run on every call, so both current
        // values are recorded even when the first already differs.
        boolean invalid = composer.changed(configuration) | composer.changed(density);
        Object value = composer.rememberedValue();
        // Recompute only when the configuration or density changed, or nothing is remembered yet
        if (invalid || value == k_2.a) {
            int screenWidthDp = configuration.screenWidthDp;
            float width = screenWidthDp;
            int screenHeightDp = configuration.screenHeightDp;
            float height = screenHeightDp;
            // A square screen, where width equals height, counts as portrait.
            boolean isLandscape = screenWidthDp > screenHeightDp;
            // Width in dp falls into the first band it is below: 412 dp is not below 360 but is
            // below 420, so Small; 840 dp or more gives Tablet.
            ScreenSizeCategory sizeCategory = (Float.compare(width, 360) < 0 ? ScreenSizeCategory.X_Small : Float.compare(width, 420) < 0 ? ScreenSizeCategory.Small : Float.compare(width, 480) < 0 ? ScreenSizeCategory.Medium : Float.compare(width, 600) < 0 ? ScreenSizeCategory.Large : Float.compare(width, 840) < 0 ? ScreenSizeCategory.X_Large : ScreenSizeCategory.Tablet);
            // Example: a density of 2.75 is not below 2.0 but is below 3.0, giving High.
            ScreenDensityCategory densityCategory = (density < 1.5f ? ScreenDensityCategory.Low : density < 2.0f ? ScreenDensityCategory.Medium : density < 3.0f ? ScreenDensityCategory.High : density < 4.0f ? ScreenDensityCategory.X_High : ScreenDensityCategory.XX_High);
            boolean isTabletByDimension = Float.compare(width, 600) >= 0;
            // Divides the long side by the short side: a portrait 400 by 900 dp screen gives 2.25,
            // above 2.1, so true; any width of 900 dp or more is true as well.
            boolean isTabletByAspectRatio = (isLandscape ? (width / height) : (height / width)) > 2.1f || Float.compare(width, 900) >= 0;
            value = new ScreenInfo(width, height, density, sizeCategory, densityCategory, isLandscape, isTabletByDimension, isTabletByAspectRatio, null);
            composer.updateRememberedValue(value);
        }
        ScreenInfo screenInfo = (ScreenInfo) value;
        composer.p(false);
        composer.p(false);
        return screenInfo;
    }
}
