/*
 * Binds a PremiumUser and an index to a two-argument callback. invoke forwards them, with the l_2
 * argument and the unboxed int, to premiumUserContentRecompose in PremiumScreenKt for branch 0 or
 * in PremiumTooMuchKt otherwise.
 */
package com.cylevik.matchiq.app.ui.screen.premium;

import V.l_2;

import kotlin.jvm.functions.Function2;

// Recomposes the premium user content of one of the premium screens, chosen by branch.
public final class PremiumScreenBinaryAction implements Function2 {
    public final int branch;
    public final int index;
    public final PremiumUser user;

    /**
     * Index comes before branch, so (user, 4, 0) means index 4 on PremiumScreenKt.
     */
    public PremiumScreenBinaryAction(PremiumUser premiumUser, int i, int i2) {
        this.branch = i2;
        this.user = premiumUser;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:
                return PremiumScreenKt.premiumUserContentRecompose(this.user, this.index, (l_2) obj, ((Integer) obj2).intValue());
            default:
                return PremiumTooMuchKt.premiumUserContentRecompose(this.user, this.index, (l_2) obj, ((Integer) obj2).intValue());
        }
    }
}
