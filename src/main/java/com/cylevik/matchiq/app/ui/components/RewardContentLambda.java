/*
 * Recalls a reward item or the daily challenge celebration's glowing title, each with the same
 * amount, changed value, packed long colour and label. Overload resolution on the argument types
 * picks the constructor: int, String, long, int gives mode 0, and String, long, int, int gives
 * mode 1.
 */
package com.cylevik.matchiq.app.ui.components;

import androidx.compose.runtime.Composer;
import com.cylevik.matchiq.app.ui.screen.celebration.DailyChallengeCelebrationScreenKt;
import kotlin.jvm.functions.Function2;

public final class RewardContentLambda implements Function2 {
    public final int amount;
    public final String label;
    public final long color;
    public final int changed;
    // 0: reward item, otherwise: daily challenge celebration content
    public final int mode;

    /**
     * Passing an int, a String, a long and an int in that order selects this reward item
     * constructor.
     */
    public RewardContentLambda(int amount, String label, long color, int changed) {
        this.mode = 0;
        this.amount = amount;
        this.label = label;
        this.color = color;
        this.changed = changed;
    }

    /**
     * Takes the label first, unlike the constructor above; for example, ("x", color, 5, c) chooses
     * mode 1.
     */
    public RewardContentLambda(String label, long color, int amount, int changed) {
        this.mode = 1;
        this.label = label;
        this.color = color;
        this.amount = amount;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                // Both branches pass amount, changed, color and label in the same order, whatever
                // the constructor order was.
                return RewardItemKt.invokeRewardItem(this.amount, this.changed, this.color, this.label, composer, intValue);
            default:
                Composer composer2 = (Composer) composerObj;
                int intValue2 = ((Integer) changedObj).intValue();
                return DailyChallengeCelebrationScreenKt.invokeGlowingTitle(this.amount, this.changed, this.color, this.label, composer2, intValue2);
        }
    }
}
