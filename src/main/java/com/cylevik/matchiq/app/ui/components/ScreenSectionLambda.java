/*
 * Stores an h0.r_2 and two ints and forwards them, with the two invoke arguments, to one of five
 * composable functions chosen by classId. Every target takes the same five parameters in the same
 * order. The first invoke argument is cast to V.l_2 and the second is unboxed from Integer before
 * the switch, so both conversions apply to every id.
 */
package com.cylevik.matchiq.app.ui.components;

import com.cylevik.matchiq.app.ui.screen.home.SportsFactSectionKt;
import com.cylevik.matchiq.app.ui.screen.luckyspin.LuckySpinScreenKt;
import com.cylevik.matchiq.app.ui.screen.matchmaking.MatchmakingScreenKt;

public final class ScreenSectionLambda implements r7.e_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int classId;
    public final h0.r_2 modifier;
    public final int changed;
    public final int defaults;

    /**
     * The parameter order (changed, defaults, classId, modifier) differs from the field order.
     * Swapping changed and defaults at a call site still compiles but passes each value to the
     * wrong parameter.
     */
    public ScreenSectionLambda(int changed, int defaults, int classId, h0.r_2 modifier) {
        this.classId = classId;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.classId;
        V.l_2 composer = (V.l_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // Ids 0 to 3 map directly. Any other id, including 4 or a negative value, calls coinToken.
        switch (id) {
            case 0:
                return CoinFlyKt.coinTokenContent(this.modifier, this.changed, this.defaults, composer, intValue);
            case 1:
                return SportsFactSectionKt.invokeSportsFactSection(this.modifier, this.changed, this.defaults, composer, intValue);
            case 2:
                return LuckySpinScreenKt.luckySpinScreenContent(this.modifier, this.changed, this.defaults, composer, intValue);
            case 3:
                return LuckySpinScreenKt.luckySpinScreenHeader(this.modifier, this.changed, this.defaults, composer, intValue);
            default:
                return MatchmakingScreenKt.coinToken(this.modifier, this.changed, this.defaults, composer, intValue);
        }
    }
}
