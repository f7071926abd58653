/*
 * Recalls one of two list-item composables that each take an item, a selected flag and one more
 * value. Mode 0 sends a LanguageOption and a Function0 click action to the language picker item.
 * Any other mode sends a requirement String and a detail String to the tournament eligibility
 * item.
 */
package com.cylevik.matchiq.app.ui.components;

import androidx.compose.runtime.Composer;
import com.cylevik.matchiq.app.ui.components.homeScreen.TournamentEligibilityDialogKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PickerDialogLambda implements Function2 {
    public final Object item;
    public final boolean selected;
    /**
     * Holds a Function0 in mode 0 and a String in other modes; nothing at construction checks
     * this, so a wrong type shows up as a ClassCastException during invoke.
     */
    public final Object actionOrDetail;
    public final int changed;
    // 0: language picker item, otherwise: tournament requirement item
    public final int mode;

    /**
     * Has no defaults parameter, unlike several sibling lambdas, because neither target composable
     * takes one.
     */
    public PickerDialogLambda(Object item, boolean selected, Object actionOrDetail, int changed, int mode) {
        this.mode = mode;
        this.item = item;
        this.selected = selected;
        this.actionOrDetail = actionOrDetail;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                return QuickLanguagePickerDialogKt.restartLanguageItem((LanguageOption) this.item, this.selected, (Function0) this.actionOrDetail, this.changed, composer, intValue);
            default:
                Composer composer2 = (Composer) composerObj;
                int intValue2 = ((Integer) changedObj).intValue();
                // Here selected is passed unchanged as the requirement item's boolean, in the same
                // position as the language item's selected flag.
                return TournamentEligibilityDialogKt.showRequirementItem((String) this.item, this.selected, (String) this.actionOrDetail, this.changed, composer2, intValue2);
        }
    }
}
