/*
 * Serves two unrelated no-argument callbacks in one class. The b0_2 constructor sets variant 0,
 * and invoke then passes the stored b0_2 and running to DynamicTimerKt.readTimeLeft. The Function1
 * constructor sets variant 1, and invoke then passes the callback and the toggled flag to
 * SettingsScreenKt.invokeToggleCallback.
 */
package com.cylevik.matchiq.app.ui.components.quizBattleScreen;

import V.b0_2;

import com.cylevik.matchiq.app.ui.screen.settings.SettingsScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DynamicTimerLambda implements Function0 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int variant;
    public final Object _this_or_onClick;
    public final boolean running;

    public DynamicTimerLambda(Function1 function1, boolean toggled) {
        this.variant = 1;
        this._this_or_onClick = function1;
        this.running = toggled;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // Only the b0_2 constructor sets variant 0, so this cast always matches the stored
                // object.
                return DynamicTimerKt.readTimeLeft((b0_2) this._this_or_onClick, this.running);
            default:
                return SettingsScreenKt.invokeToggleCallback((Function1) this._this_or_onClick, this.running);
        }
    }

    public DynamicTimerLambda(boolean running, b0_2 timeState) {
        this.variant = 0;
        this.running = running;
        this._this_or_onClick = timeState;
    }
}
