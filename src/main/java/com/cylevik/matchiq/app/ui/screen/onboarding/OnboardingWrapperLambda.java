/*
 * Wraps another Function0 so it can be passed where a no-argument action is needed. Kind 0
 * forwards it to the get-started handler, and any other kind simply calls it.
 */
package com.cylevik.matchiq.app.ui.screen.onboarding;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class OnboardingWrapperLambda implements Function0 {
    // Selects which body invoke() runs.
    public final int kind;
    public final Function0 handle;

    public OnboardingWrapperLambda(int kind, Function0 handle) {
        this.kind = kind;
        this.handle = handle;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Function0 handle = this.handle;
                return OnboardingScreenKt.invokeGetStarted(handle);
            }
            default: {
                Function0 handle = this.handle;
                // The wrapped action's own return value is discarded, so this branch returns Unit
                // whatever the action returns.
                handle.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
