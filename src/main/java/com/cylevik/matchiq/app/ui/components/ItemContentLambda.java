/*
 * Stores an int, two Objects and the changed and defaults values so that invoke can recall one of
 * three composables: a rule item, the leaderboard position card, or an adaptive lazy vertical
 * grid. The int number is passed first in every branch. The meaning of primary and secondary
 * changes with mode: two Strings, UserData and a Modifier, or a Modifier and a Function1.
 */
package com.cylevik.matchiq.app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.cylevik.matchiq.app.data.model.UserData;
import com.cylevik.matchiq.app.ui.screen.leaderboard.LeaderboardScreenKt;
import com.cylevik.matchiq.app.ui.theme.adaptive.AdaptiveComponentsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemContentLambda implements Function2 {
    public final Object primary;
    public final Object secondary;
    public final int changed;
    public final int defaults;
    public final int number;
    // 0: rule item, 1: leaderboard position card, otherwise: adaptive grid
    public final int mode;

    /**
     * A single constructor serves all modes, so callers must put Objects in primary and secondary
     * that match the mode's casts in invoke; a mismatch throws ClassCastException only when invoke
     * runs.
     */
    public ItemContentLambda(int number, Object primary, Object secondary, int changed, int defaults, int mode) {
        this.mode = mode;
        this.number = number;
        this.primary = primary;
        this.secondary = secondary;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                // The rule item gets number followed by primary and secondary as two Strings, and
                // then the stored and live change values.
                return RuleItemKt.replayRuleItem(this.number, (String) this.primary, (String) this.secondary, this.changed, this.defaults, composer, intValue);
            case 1:
                Composer composer2 = (Composer) composerObj;
                int intValue2 = ((Integer) changedObj).intValue();
                return LeaderboardScreenKt.updateYourPositionCard(this.number, (UserData) this.primary, (Modifier) this.secondary, this.changed, this.defaults, composer2, intValue2);
            default:
                Composer composer3 = (Composer) composerObj;
                int intValue3 = ((Integer) changedObj).intValue();
                // Every mode above 1 reaches here, so primary must be a Modifier and secondary a
                // Function1.
                return AdaptiveComponentsKt.invokeAdaptiveLazyVerticalGrid(this.number, (Modifier) this.primary, (Function1) this.secondary, this.changed, this.defaults, composer3, intValue3);
        }
    }
}
