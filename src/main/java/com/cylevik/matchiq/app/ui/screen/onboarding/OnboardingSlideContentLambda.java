/*
 * Binds one onboarding slide, an active flag and an index. When Compose invokes it with a Composer
 * and an int, it renders that slide's content for kind 0 or its illustration for any other kind.
 */
package com.cylevik.matchiq.app.ui.screen.onboarding;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class OnboardingSlideContentLambda implements Function2 {
    // Selects which body invoke() runs.
    public final int kind;
    public final OnboardingSlide slide;
    public final boolean active;
    public final int idx;

    /**
     * The three slide values reach both renderers unchanged and in the same order, so the content
     * and the illustration see the same slide state.
     */
    public OnboardingSlideContentLambda(OnboardingSlide slide, boolean active, int idx, int kind) {
        this.kind = kind;
        this.slide = slide;
        this.active = active;
        this.idx = idx;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        OnboardingSlide slide = this.slide;
        boolean active = this.active;
        int idx = this.idx;
        switch (kind) {
            case 0:
                return OnboardingScreenKt.renderSlideContent(slide, active, idx, composer, intValue);
            // Every nonzero kind takes this branch, not just 1.
            default:
                return OnboardingScreenKt.renderSlideIllustration(slide, active, idx, composer, intValue);
        }
    }
}
