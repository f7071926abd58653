/*
 * Casts its first argument to Boolean and its second to String, then passes them, string first, to
 * one of two QuizBattleViewModel methods chosen by callSiteId (0, or anything else).
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import kotlin.jvm.functions.Function2;

public final class StringBoolFunction implements Function2 {

    public final int callSiteId;

    public StringBoolFunction(int i) {
        this.callSiteId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object ability, Object textWidth) {
        // Unboxing runs before the switch, so a null first argument throws NullPointerException in
        // both branches.
        boolean booleanValue = ((Boolean) ability).booleanValue();
        String str = (String) textWidth;
        switch (this.callSiteId) {
            case 0:
                return QuizBattleViewModel.applyRewardOnceResult(str, booleanValue);
            default:
                return QuizBattleViewModel.unitCallback(str, booleanValue);
        }
    }
}
