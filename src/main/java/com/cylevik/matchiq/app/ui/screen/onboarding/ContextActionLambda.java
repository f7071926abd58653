/*
 * Wraps an Android Context as a no-argument action. Kind 0 runs the tutorial screen's context
 * action, and any other value hands the context to x_2.u and returns its result.
 */
package com.cylevik.matchiq.app.ui.screen.onboarding;

import android.content.Context;

import c3.x_2;

import kotlin.jvm.functions.Function0;

public final class ContextActionLambda implements Function0 {
    // Selects which body invoke() runs.
    public final int kind;
    /**
     * The same Context is passed unchanged to whichever branch runs, and it stays referenced for
     * as long as this callback does.
     */
    public final Context context;

    public ContextActionLambda(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Context context = this.context;
                return InteractiveTutorialScreenKt.onTutorialContextAction(context);
            }
            default: {
                Context context = this.context;
                return x_2.u(context);
            }
        }
    }
}
