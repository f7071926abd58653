/*
 * Captures the arguments of a daily solo challenge card call so Compose can run it again. invoke
 * takes a Composer and an Integer, casts them, and forwards them to
 * GameModeHubComponentsKt.updateDailySoloChallengeCard after the captured value, enabled flag,
 * action, $modifier, changed mask and default mask.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen.four_modes;

import androidx.compose.runtime.Composer;

import h0.r_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GameModeHubContentLambda implements Function2 {
    public final int $value;
    public final boolean $enabled;
    public final Function0 $onAction;
    public final r_2 $modifier;
    public final int $changed;
    public final int $$default;

    /**
     * The constructor takes its parameters in a different order from the one invoke uses: changed
     * and the default mask come before the other arguments, and enabled comes last.
     */
    public GameModeHubContentLambda(int value, int changed, int defaultMask, r_2 modifier, Function0 onAction, boolean enabled) {
        this.$value = value;
        this.$enabled = enabled;
        this.$onAction = onAction;
        this.$modifier = modifier;
        this.$changed = changed;
        this.$$default = defaultMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException unless the caller passes a Composer and an Integer.
        return GameModeHubComponentsKt.updateDailySoloChallengeCard(this.$value, this.$enabled, this.$onAction, this.$modifier, this.$changed, this.$$default, (Composer) obj, (Integer) obj2);
    }
}
