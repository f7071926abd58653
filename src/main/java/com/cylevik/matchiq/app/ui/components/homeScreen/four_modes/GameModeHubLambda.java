/*
 * Holds two no-argument click handlers in one class. The variant chosen at construction decides
 * whether invoke forwards content and enabled to
 * GameModeHubComponentsKt.onPlayClickUnlessAttempted or to
 * ProfileScreenKt.enhancedAchievementCardClick.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen.four_modes;

import com.cylevik.matchiq.app.ui.screen.profile.ProfileScreenKt;

import kotlin.jvm.functions.Function0;

public final class GameModeHubLambda implements Function0 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int variant;
    public final boolean enabled;
    public final Function0 content;

    public GameModeHubLambda(boolean enabled, Function0 content, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.content = content;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return GameModeHubComponentsKt.onPlayClickUnlessAttempted(this.content, this.enabled);
            // Every variant other than 0 goes to the profile achievement handler, not just 1.
            default:
                return ProfileScreenKt.enhancedAchievementCardClick(this.content, this.enabled);
        }
    }
}
