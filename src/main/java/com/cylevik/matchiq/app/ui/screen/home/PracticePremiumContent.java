/*
 * Two-argument content callback that re-invokes a labelled control with a stored String, an r7.c_2
 * callback and an index. Variant 0 gives the practice difficulty selector, 1 the premium screen's
 * plan toggle, anything else PremiumTooMuchKt.planToggleCard.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import com.cylevik.matchiq.app.ui.screen.premium.PremiumScreenKt;
import com.cylevik.matchiq.app.ui.screen.premium.PremiumTooMuchKt;

public final class PracticePremiumContent implements r7.e_2 {
    public final int variant;
    public final String label;
    public final r7.c_2 onClick;
    public final int index;

    /**
     * Index and variant are both int and sit next to each other, so a swapped pair compiles and
     * picks a different composable.
     */
    public PracticePremiumContent(String str, r7.c_2 function1, int index, int variant) {
        this.variant = variant;
        this.label = str;
        this.onClick = function1;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        V.l_2 composer = (V.l_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                r7.c_2 function1 = this.onClick;
                int index = this.index;
                return PracticeCategoryDialogKt.restartDifficultySelector(this.label, function1, index, composer, intValue);
            case 1:
                r7.c_2 function12 = this.onClick;
                int index2 = this.index;
                return PremiumScreenKt.recomposePlanToggle(this.label, function12, index2, composer, intValue);
            default:
                r7.c_2 function13 = this.onClick;
                int index3 = this.index;
                return PremiumTooMuchKt.planToggleCard(this.label, function13, index3, composer, intValue);
        }
    }
}
