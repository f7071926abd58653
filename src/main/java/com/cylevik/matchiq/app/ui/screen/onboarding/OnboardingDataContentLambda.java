/*
 * Composable content callback that holds one untyped target plus a start index and a count. When
 * invoked with a Composer and an int, it renders pagination indicators, a practice ad banner or a
 * premium promotional banner depending on kind. The shared fields are read before the switch, so
 * every branch gets the same arguments in the same order.
 */
package com.cylevik.matchiq.app.ui.screen.onboarding;

import G.K_2;

import androidx.compose.runtime.Composer;

import com.cylevik.matchiq.app.data.model.User;
import com.cylevik.matchiq.app.ui.screen.practice.PracticeScreenKt;
import com.cylevik.matchiq.app.ui.screen.premium.PremiumScreenKt;

import kotlin.jvm.functions.Function2;

public final class OnboardingDataContentLambda implements Function2 {
    // Selects which body invoke() runs.
    public final int kind;
    /**
     * Must be a K_2 for kind 0, a User for kind 1 and a String for any other kind. A mismatch
     * fails at the cast in invoke().
     */
    public final Object target;
    public final int startIndex;
    public final int count;

    /**
     * Kind is the third argument here, so callers must pass startIndex, count, kind and then
     * target.
     */
    public OnboardingDataContentLambda(int startIndex, int count, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.startIndex = startIndex;
        this.count = count;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        int startIndex = this.startIndex;
        int count = this.count;
        switch (kind) {
            case 0: {
                K_2 state = (K_2) target;
                return OnboardingScreenKt.renderPaginationIndicators(state, startIndex, count, composer, intValue);
            }
            case 1: {
                User user = (User) target;
                return PracticeScreenKt.glowyAdBanner(user, startIndex, count, composer, intValue);
            }
            // Covers kind 2 and every value outside 0 and 1; for example, kind 5 also renders the
            // promotional banner.
            default: {
                String amount = (String) target;
                return PremiumScreenKt.recomposePromotionalBanner(amount, startIndex, count, composer, intValue);
            }
        }
    }
}
