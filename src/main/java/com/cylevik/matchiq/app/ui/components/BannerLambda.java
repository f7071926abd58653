/*
 * Stores the arguments for one of three composable calls and replays them when invoked with two
 * arguments: the first is cast to V.l_2 and the second is unboxed from Integer. Each constructor
 * sets classId itself (2, 0 and 1 in declaration order), so the choice of constructor decides
 * which target runs. The shared subject and extra fields hold different types for each variant,
 * and invoke() casts them back according to classId.
 */
package com.cylevik.matchiq.app.ui.components;

import com.cylevik.matchiq.app.ui.components.homeScreen.TournamentBannerKt;
import com.cylevik.matchiq.app.ui.screen.premium.PremiumTooMuchKt;

public final class BannerLambda implements r7.e_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int classId;
    public final int changed;
    public final int defaults;
    public final boolean flag;
    public final r7.a_2 action;
    /**
     * Holds the String text for ids 0 and 2, and the second r7.a_2 for id 1.
     */
    public final Object subject;
    /**
     * Holds an h0.r_2 for ids 0 and 1, and the second r7.a_2 for id 2.
     */
    public final Object extra;

    /**
     * Builds id 2, which the default branch of invoke() handles. There it passes the second action
     * to premiumUnlockConfirmation before the flag, the reverse of this parameter order.
     */
    public BannerLambda(String text, r7.a_2 action, r7.a_2 secondAction, boolean flag, int changed, int defaults) {
        this.classId = 2;
        this.subject = text;
        this.action = action;
        this.extra = secondAction;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    public BannerLambda(String text, r7.a_2 action, boolean flag, h0.r_2 modifier, int changed, int defaults) {
        this.classId = 0;
        this.subject = text;
        this.action = action;
        this.flag = flag;
        this.extra = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Builds id 1. The second action goes into subject and the modifier into extra, and case 1
     * reads them back in that order.
     */
    public BannerLambda(r7.a_2 action, boolean flag, r7.a_2 secondAction, h0.r_2 modifier, int changed, int defaults) {
        this.classId = 1;
        this.action = action;
        this.flag = flag;
        this.subject = secondAction;
        this.extra = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // obj2 must be a non-null Integer, because unboxing null throws
                // NullPointerException.
                return EmoteComponentsKt.quickMessageButtonBridge((String) this.subject, this.action, this.flag, (h0.r_2) this.extra, this.changed, this.defaults, (V.l_2) obj, ((Integer) obj2).intValue());
            case 1:
                return TournamentBannerKt.callTournamentBanner(this.action, this.flag, (r7.a_2) this.subject, (h0.r_2) this.extra, this.changed, this.defaults, (V.l_2) obj, ((Integer) obj2).intValue());
            default:
                return PremiumTooMuchKt.premiumUnlockConfirmation((String) this.subject, this.action, (r7.a_2) this.extra, this.flag, this.changed, this.defaults, (V.l_2) obj, ((Integer) obj2).intValue());
        }
    }
}
