/*
 * Lets eighteen recompose helpers from the premium, refer, results and welcome screens share one
 * two-argument callback class, told apart only by the branch number. Each helper gets the captured
 * index first, then the first argument cast to l_2, then the second argument unboxed from Integer.
 * A null second argument throws NullPointerException, and a wrong first type throws
 * ClassCastException, before the helper runs.
 */
package com.cylevik.matchiq.app.ui.screen.premium;

import V.l_2;

import com.cylevik.matchiq.app.ui.screen.refer.ReferScreenKt;
import com.cylevik.matchiq.app.ui.screen.results.ResultsScreenKt;
import com.cylevik.matchiq.app.ui.screen.welcome.WelcomeScreenKt;

import kotlin.jvm.functions.Function2;

// Recomposes one of several screen sections, chosen by branch.
public final class PremiumNavBinaryAction implements Function2 {
    public final int branch;
    public final int index;

    /**
     * Arguments are index then branch, so new PremiumNavBinaryAction(3, 9) calls
     * resultsContentRecompose with index 3.
     */
    public PremiumNavBinaryAction(int i, int i2) {
        this.branch = i2;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Branches 0 and 1 go to PremiumScreenKt, 2 to 7 go to PremiumTooMuchKt, 8 and 9 go to the
        // refer and results screens, and the rest go to WelcomeScreenKt.
        switch (this.branch) {
            case 0:
                return PremiumScreenKt.premiumHeaderRecompose(this.index, (l_2) obj, ((Integer) obj2).intValue());
            case 1:
                return PremiumScreenKt.premiumFeaturesRecompose(this.index, (l_2) obj, ((Integer) obj2).intValue());
            case 2:
                return PremiumTooMuchKt.tooMuchHeaderRecompose(this.index, (l_2) obj, ((Integer) obj2).intValue());
            case 3:
                return PremiumTooMuchKt.tooMuchFeaturesRecompose(this.index, (l_2) obj, ((Integer) obj2).intValue());
            case 4:
                return PremiumTooMuchKt.tooMuchBenefitsRecompose(this.index, (l_2) obj, ((Integer) obj2).intValue());
            case 5:
                return PremiumTooMuchKt.tooMuchTitleRecompose(this.index, (l_2) obj, ((Integer) obj2).intValue());
            case 6:
                return PremiumTooMuchKt.tooMuchFooterRecompose(this.index, (l_2) obj, ((Integer) obj2).intValue());
            case 7:
                return PremiumTooMuchKt.tooMuchBadgeRecompose(this.index, (l_2) obj, ((Integer) obj2).intValue());
            case 8:
                return ReferScreenKt.referContentRecompose(this.index, (l_2) obj, ((Integer) obj2).intValue());
            case 9:
                return ResultsScreenKt.resultsContentRecompose(this.index, (l_2) obj, ((Integer) obj2).intValue());
            case 10:
                return WelcomeScreenKt.welcomeHeaderRecompose(this.index, (l_2) obj, ((Integer) obj2).intValue());
            case 11:
                return WelcomeScreenKt.welcomeTitleRecompose(this.index, (l_2) obj, ((Integer) obj2).intValue());
            case 12:
                return WelcomeScreenKt.welcomeSubtitleRecompose(this.index, (l_2) obj, ((Integer) obj2).intValue());
            case 13:
                return WelcomeScreenKt.welcomeFeaturesRecompose(this.index, (l_2) obj, ((Integer) obj2).intValue());
            case 14:
                return WelcomeScreenKt.welcomeLogoRecompose(this.index, (l_2) obj, ((Integer) obj2).intValue());
            case 15:
                return WelcomeScreenKt.welcomeBackgroundRecompose(this.index, (l_2) obj, ((Integer) obj2).intValue());
            case 16:
                return WelcomeScreenKt.welcomeButtonsRecompose(this.index, (l_2) obj, ((Integer) obj2).intValue());
            // Branch 17 and every value outside 0 to 16 end here, so a branch outside the range
            // still renders welcomeFooterRecompose rather than failing.
            default:
                return WelcomeScreenKt.welcomeFooterRecompose(this.index, (l_2) obj, ((Integer) obj2).intValue());
        }
    }
}
