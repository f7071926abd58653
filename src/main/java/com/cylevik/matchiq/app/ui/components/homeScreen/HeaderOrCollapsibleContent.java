/*
 * Packages the arguments for either HomeHeader's body (variant 0) or the results screen's
 * CollapsibleCard body (variant 1) and replays them, plus invoke's composer and int, when invoke
 * runs. primary, secondary and tertiary are Object fields whose real types depend on the
 * constructor: UserData, a_2 and r_2 for the header, or String, CardAccessState and e_2 for the
 * card. The two constructors take firstAction, secondAction and modifier in different positions,
 * so each branch of invoke reads the fields back in its own target's order.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

import com.cylevik.matchiq.app.data.model.UserData;
import com.cylevik.matchiq.app.ui.screen.results.CardAccessState;
import com.cylevik.matchiq.app.ui.screen.results.ResultsScreenKt;

import h0.r_2;
import r7.a_2;
import V.l_2;
import r7.e_2;

public final class HeaderOrCollapsibleContent implements e_2 {
    // Selects which composable invoke() forwards to.
    public final int variant;
    public final boolean flag;
    public final a_2 firstAction;
    public final a_2 secondAction;
    public final int number;
    public final r_2 modifier;
    public final int changed;
    public final int defaults;
    /**
     * Holds UserData for variant 0 and the card's String for variant 1; cast back in invoke.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Sets variant 0; the header branch casts secondary to a_2 and tertiary to r_2, the types
     * accepted here.
     */
    public HeaderOrCollapsibleContent(UserData userData, a_2 firstAction, a_2 secondAction, int number, r_2 modifier, a_2 secondary, r_2 tertiary, boolean flag, int changed, int defaults) {
        this.variant = 0;
        this.primary = userData;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.number = number;
        this.modifier = modifier;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets variant 1; here flag follows the text directly and secondAction follows the
     * CardAccessState.
     */
    public HeaderOrCollapsibleContent(String text, boolean flag, a_2 firstAction, int number, CardAccessState cardAccessState, a_2 secondAction, r_2 modifier, e_2 tertiary, int changed, int defaults) {
        this.variant = 1;
        this.primary = text;
        this.flag = flag;
        this.firstAction = firstAction;
        this.number = number;
        this.secondary = cardAccessState;
        this.secondAction = secondAction;
        this.modifier = modifier;
        this.tertiary = tertiary;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                l_2 composer = (l_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return HomeHeaderKt.HomeHeader$lambda$2((UserData) this.primary, this.firstAction, this.secondAction, this.number, this.modifier, (a_2) this.secondary, (r_2) this.tertiary, this.flag, this.changed, this.defaults, composer, intValue);
            // Only variant 1 reaches here, since neither constructor sets another value.
            default:
                l_2 composer2 = (l_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return ResultsScreenKt.CollapsibleCard$lambda$28((String) this.primary, this.flag, this.firstAction, this.number, (CardAccessState) this.secondary, this.secondAction, this.modifier, (e_2) this.tertiary, this.changed, this.defaults, composer2, intValue2);
        }
    }
}
