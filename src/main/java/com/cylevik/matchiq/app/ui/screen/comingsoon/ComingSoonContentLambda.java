/*
 * Holds a navigator and a screen key so one two-argument e_2 callback can render any of seven
 * screen bodies, chosen by kind. The caller passes kind straight into the constructor. invoke()
 * casts the composer argument, unboxes the changed flags, and passes both with the stored
 * navigator and key to the matching screen function, returning whatever that function returns.
 */
package com.cylevik.matchiq.app.ui.screen.comingsoon;

import V.l_2;

import com.cylevik.matchiq.app.ui.screen.friends.FriendsScreenKt;
import com.cylevik.matchiq.app.ui.screen.leaderboard.LeaderboardScreenKt;
import com.cylevik.matchiq.app.ui.screen.notifications.NotificationsScreenKt;
import com.cylevik.matchiq.app.ui.screen.premium.PremiumTooMuchKt;
import com.cylevik.matchiq.app.ui.screen.profile.ProfileScreenKt;
import com.cylevik.matchiq.app.ui.screen.settings.SettingsScreenKt;

import r7.e_2;

import t2.n_2;

public final class ComingSoonContentLambda implements e_2 {
    public final n_2 navigator;
    public final int screenKey;
    // Selects which lambda body invoke() runs.
    public final int kind;

    /**
     * kind is not range-checked here; invoke() maps 0 through 5 to specific screens and sends
     * every other value, negatives included, to the settings content.
     */
    public ComingSoonContentLambda(n_2 navController, int screenKey, int kind) {
        this.kind = kind;
        this.navigator = navController;
        this.screenKey = screenKey;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Read once into a local so the switch below uses a single value of kind.
        int value = this.kind;
        l_2 composer = (l_2) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // For example, kind 2 with screenKey 7 calls leaderboardScreenContent(navigator, 7,
        // composer, flags).
        switch (value) {
            case 0:
                return ComingSoon1v1v1v1ScreenKt.comingSoonScreenContent(this.navigator, this.screenKey, composer, intValue);
            case 1:
                return FriendsScreenKt.friendsScreenContent(this.navigator, this.screenKey, composer, intValue);
            case 2:
                return LeaderboardScreenKt.leaderboardScreenContent(this.navigator, this.screenKey, composer, intValue);
            case 3:
                return NotificationsScreenKt.notificationsScreenContent(this.navigator, this.screenKey, composer, intValue);
            case 4:
                return PremiumTooMuchKt.premiumTooMuchContent(this.navigator, this.screenKey, composer, intValue);
            case 5:
                return ProfileScreenKt.profileScreenContent(this.navigator, this.screenKey, composer, intValue);
            default:
                // Reached for kind 6 and for any value outside 0 through 5.
                return SettingsScreenKt.settingsScreenContent(this.navigator, this.screenKey, composer, intValue);
        }
    }
}
