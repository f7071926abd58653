/*
 * Gives four option builders one Function1 type. Branches 0 and 2 cast the argument to E_2, the
 * others cast it to J_2, and each then hands it to a helper of
 * PremiumScreenKt$PremiumScreen$4$1$1$5 or PremiumTooMuchKt.
 */
package com.cylevik.matchiq.app.ui.screen.premium;

import kotlin.jvm.functions.Function1;

import t2.E_2;
import t2.J_2;

// Configures navigation options for one of the premium screens, chosen by branch.
public final class PremiumResultFunction implements Function1 {
    public final int branch;

    public PremiumResultFunction(int i) {
        this.branch = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                return PremiumScreenKt$PremiumScreen$4$1$1$5.navigateToPremium((E_2) obj);
            case 1:
                return PremiumScreenKt$PremiumScreen$4$1$1$5.configurePopUp((J_2) obj);
            case 2:
                return PremiumTooMuchKt.configureNavOptions((E_2) obj);
            // Any branch from 3 up, or below 0, takes this J_2 path.
            default:
                return PremiumTooMuchKt.configurePopUp((J_2) obj);
        }
    }
}
