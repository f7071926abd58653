/*
 * Captures a List and a change mask. When invoked with a Composer and int flags, it forwards them
 * to one of four functions chosen by kind. These targets span the home, leaderboard and profile
 * screens: a recent activity feed, two top-three podium variants and a quick stats section.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import V.Composer;

import com.cylevik.matchiq.app.ui.screen.leaderboard.LeaderboardScreenKt;
import com.cylevik.matchiq.app.ui.screen.profile.ProfileScreenKt;

import java.util.List;

import r7.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final List items;
    public final int changed;

    /**
     * The constructor order is changed, kind, items; for example, new ScreenContentLambda(0, 3,
     * list) reaches the default branch and calls quickStatsSection with change mask 0.
     */
    public ScreenContentLambda(int changed, int kind, List items) {
        this.kind = kind;
        this.items = items;
        this.changed = changed;
    }

    @Override // r7.Function2
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        // Both arguments are cast before the switch, so a wrong Composer or a null flags value
        // fails the same way for every kind.
        int flags = ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                return HomeScreenComponentsKt.invokeRecentActivityFeed(this.items, this.changed, composer, flags);
            case 1:
                return LeaderboardScreenKt.updateTopThreePodium(this.items, this.changed, composer, flags);
            case 2:
                return LeaderboardScreenKt.updateTopThreePodiumAlt(this.items, this.changed, composer, flags);
            default:
                return ProfileScreenKt.quickStatsSection(this.items, this.changed, composer, flags);
        }
    }
}
