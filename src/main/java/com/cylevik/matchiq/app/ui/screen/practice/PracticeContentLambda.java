/*
 * Composable content callback holding a flag, two actions and an integer. It serves either the
 * practice action buttons (kind 0) or the premium sticky upgrade button (kind 1). The constructor
 * chosen decides the kind, and invoke() passes the four values along with the Composer and int it
 * receives.
 */
package com.cylevik.matchiq.app.ui.screen.practice;

import androidx.compose.runtime.Composer;

import com.cylevik.matchiq.app.ui.screen.premium.PremiumTooMuchKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PracticeContentLambda implements Function2 {
    // Selects which body invoke() runs.
    public final int kind;
    /**
     * Its meaning depends on kind: whether the question is answered for kind 0, and whether the
     * user is premium otherwise.
     */
    public final boolean condition;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int value;

    /**
     * Actions-first parameter order selects kind 1, the upgrade button, where firstAction is the
     * upgrade click and secondAction the package click.
     */
    public PracticeContentLambda(Function0 firstAction, Function0 secondAction, boolean condition, int value) {
        this.kind = 1;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.condition = condition;
        this.value = value;
    }

    /**
     * Flag-first parameter order selects kind 0, the action buttons, where firstAction is give-up
     * and secondAction is next.
     */
    public PracticeContentLambda(boolean condition, Function0 firstAction, Function0 secondAction, int value) {
        this.kind = 0;
        this.condition = condition;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean isAnswered = condition;
                Function0 onGiveUp = firstAction;
                Function0 onNext = secondAction;
                int currentStepIndex = value;
                // Both renderers take the two actions before the flag, so the values are reordered
                // relative to the field layout.
                return PracticeScreenKt.ActionButtonsSection2(onGiveUp, onNext, isAnswered, currentStepIndex, composer, intValue);
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean isPremium = condition;
                Function0 onUpgradeClick = firstAction;
                Function0 onPackageClick = secondAction;
                int price = value;
                return PremiumTooMuchKt.stickyUpgradeButton(onUpgradeClick, onPackageClick, isPremium, price, composer, intValue);
            }
        }
    }
}
