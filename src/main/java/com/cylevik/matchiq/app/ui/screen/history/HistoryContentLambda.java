/*
 * Two-argument content callback that re-invokes an info-item composable with a stored title,
 * subtitle, match id and position. The variant picks the screen: 0 history, 1 practice, 2 premium,
 * anything else profile.
 */
package com.cylevik.matchiq.app.ui.screen.history;

import V.l_2;

import com.cylevik.matchiq.app.ui.screen.practice.PracticeScreenKt;
import com.cylevik.matchiq.app.ui.screen.premium.PremiumTooMuchKt;
import com.cylevik.matchiq.app.ui.screen.profile.ProfileScreenKt;

public final class HistoryContentLambda implements r7.e_2 {
    public final int variant;
    public final String title;
    public final String subtitle;
    public final long matchId;
    public final int position;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts the first argument to l_2 and unboxes the second as an Integer. A
        // null second argument throws NullPointerException on unboxing.
        switch (this.variant) {
            case 0:
                l_2 composer = (l_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return MatchHistoryScreenKt.restartHistoryInfoItem(this.title, this.subtitle, this.matchId, this.position, composer, intValue);
            case 1:
                l_2 composer2 = (l_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return PracticeScreenKt.restartPracticeInfoItem(this.title, this.subtitle, this.matchId, this.position, composer2, intValue2);
            case 2:
                l_2 composer3 = (l_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return PremiumTooMuchKt.restartPremiumInfoItem(this.title, this.subtitle, this.matchId, this.position, composer3, intValue3);
            default:
                l_2 composer4 = (l_2) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return ProfileScreenKt.restartProfileInfoItem(this.title, this.subtitle, this.matchId, this.position, composer4, intValue4);
        }
    }

    /**
     * Parameters come in a different order from the fields and from the forwarded call: position
     * first, variant last. Title and subtitle are both String, so swapping them at a call site
     * compiles silently.
     */
    public HistoryContentLambda(int position, long matchId, String title, String subtitle, int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.matchId = matchId;
        this.position = position;
    }
}
