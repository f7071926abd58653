/*
 * Serves four single-argument callbacks. Variants 0, 1 and 2 pass the stored Function1 and the
 * incoming r_2 to the fifty-fifty, double XP or timer coordinate reporter in Lifeline_TimerKt. Any
 * other variant casts the stored object to X0_2 and applies a layer through QuestionSectionNewKt.
 * One constructor takes the object and the variant together, so the caller must pair them
 * correctly.
 */
package com.cylevik.matchiq.app.ui.components.quizBattleScreen;

import E0.r_2;

import V.X0_2;

import kotlin.jvm.functions.Function1;

import o0.y_2;

public final class LifelineTimerLambda implements Function1 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int variant;
    // A position callback for variants 0 to 2, a state holder for variant 3.
    public final Object callbackOrState;

    public LifelineTimerLambda(Object obj, int variant) {
        this.variant = variant;
        this.callbackOrState = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                return Lifeline_TimerKt.reportFiftyFiftyCoordinates((Function1) this.callbackOrState, (r_2) obj);
            case 1:
                return Lifeline_TimerKt.reportDoubleXpCoordinates((Function1) this.callbackOrState, (r_2) obj);
            case 2:
                return Lifeline_TimerKt.reportTimerCoordinates((Function1) this.callbackOrState, (r_2) obj);
            default:
                // A wrong pairing fails here with ClassCastException, but only when invoke runs,
                // not at construction.
                return QuestionSectionNewKt$QuestionSectionNew$1.applyLayer((X0_2) this.callbackOrState, (y_2) obj);
        }
    }
}
