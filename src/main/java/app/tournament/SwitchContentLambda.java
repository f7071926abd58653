/*
 * Packs thirteen composable content callbacks into one class: caseIndex picks the target function,
 * and first, second and flags are its arguments. invoke receives the composer and the changed
 * value from Compose, then forwards them together with the stored arguments. Case 0 draws the
 * tournament screen, and every other case returns whatever its target function returns.
 */
package app.tournament;

import c7.q_2;

import com.cylevik.matchiq.app.data.model.FriendshipUiStatus;
import com.cylevik.matchiq.app.data.model.Notification;
import com.cylevik.matchiq.app.data.model.UserData;
import com.cylevik.matchiq.app.data.model.UserSearch;
import com.cylevik.matchiq.app.ui.components.homeScreen.CoinsAndXPDisplayKt;
import com.cylevik.matchiq.app.ui.components.homeScreen.LogoutConfirmationDialogKt;
import com.cylevik.matchiq.app.ui.components.homeScreen.four_modes.GameModeCategory;
import com.cylevik.matchiq.app.ui.components.homeScreen.four_modes.GameModeHubModelKt;
import com.cylevik.matchiq.app.ui.screen.friends.FriendProfile;
import com.cylevik.matchiq.app.ui.screen.friends.FriendProfileScreenKt;
import com.cylevik.matchiq.app.ui.screen.friends.FriendProfileViewModel;
import com.cylevik.matchiq.app.ui.screen.friends.FriendsScreenKt;
import com.cylevik.matchiq.app.ui.screen.history.MatchHistoryScreenKt;
import com.cylevik.matchiq.app.ui.screen.leaderboard.LeaderboardPlayer;
import com.cylevik.matchiq.app.ui.screen.leaderboard.LeaderboardScreenKt;
import com.cylevik.matchiq.app.ui.screen.notifications.NotificationsScreenKt;
import com.cylevik.matchiq.app.ui.screen.profile.ProfileScreenKt;
import com.cylevik.matchiq.app.ui.screen.quiz.QuizBattleScreenKt;
import com.cylevik.matchiq.app.ui.theme.adaptive.ProvideAppDimensionsKt;
import com.cylevik.matchiq.app.ui.theme.adaptive.ScreenInfo;
import com.cylevik.matchiq.app.ui.viewmodel.DisplayableAchievementItem;
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel;
import com.cylevik.matchiq.app.util.SoundManager;

public final class SwitchContentLambda implements r7.e_2 {
    /**
     * Values 0 to 11 each select one target, and any other value, negatives included, falls to the
     * default branch.
     */
    public final int caseIndex;
    /**
     * Its type depends on caseIndex; a mismatch throws ClassCastException when invoke casts it.
     */
    public final Object first;
    public final Object second;
    public final int flags;

    /**
     * Always builds the tournament screen case, passing the nav controller and the user view
     * model.
     */
    public SwitchContentLambda(t2.n_2 navController, int flags, UserViewModel userViewModel, int unusedFlag) {
        this.caseIndex = 0;
        this.first = navController;
        this.flags = flags;
        this.second = userViewModel;
    }

    /**
     * General form, in which the caller supplies the case index and both arguments.
     */
    public SwitchContentLambda(Object first, int flags, int caseIndex, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override // r7.e_2
    public final Object invoke(Object composerObject, Object changedObject) {
        int caseIndex = this.caseIndex;
        V.l_2 composer = (V.l_2) composerObject;
        Integer changed = (Integer) changedObject;
        switch (caseIndex) {
            case 0:
                // Only null-checks changed; this case passes the fixed value V.b_2.r(1) instead of
                // the caller's value.
                changed.getClass();
                TournamentScreensKt.TournamentScreen((t2.n_2) this.first, (UserViewModel) this.second, composer, this.flags, V.b_2.r(1));
                return q_2.a;
            case 1:
                // Cases from here on forward changed.intValue(), so changed must be a non-null
                // Integer.
                return CoinsAndXPDisplayKt.invokeCoinsAndXPDisplay((UserData) this.first, (r7.a_2) this.second, this.flags, composer, changed.intValue());
            case 2:
                return LogoutConfirmationDialogKt.invokeLogoutConfirmationDialog((r7.a_2) this.first, (r7.a_2) this.second, this.flags, composer, changed.intValue());
            case 3:
                return GameModeHubModelKt.renderTabRow((GameModeCategory) this.first, (r7.c_2) this.second, this.flags, composer, changed.intValue());
            case 4:
                return FriendProfileScreenKt.recomposeChallengeOptionsDialog((FriendProfileViewModel) this.first, (r7.a_2) this.second, this.flags, composer, changed.intValue());
            case 5:
                return FriendProfileScreenKt.recomposeProfileHeader((t2.n_2) this.first, (FriendProfile) this.second, this.flags, composer, changed.intValue());
            case 6:
                return FriendsScreenKt.restartSearchResultItem((UserSearch) this.first, (r7.a_2) this.second, this.flags, composer, changed.intValue());
            case 7:
                return MatchHistoryScreenKt.invokeAddFriendHistoryButton((FriendshipUiStatus) this.first, (r7.a_2) this.second, this.flags, composer, changed.intValue());
            case 8:
                return LeaderboardScreenKt.updateLeaderboardPlayerCard((LeaderboardPlayer) this.first, (UserData) this.second, this.flags, composer, changed.intValue());
            case 9:
                return NotificationsScreenKt.notificationCard((Notification) this.first, (r7.a_2) this.second, this.flags, composer, changed.intValue());
            case 10:
                return ProfileScreenKt.EnhancedRewardPreviewContent((DisplayableAchievementItem) this.first, (r7.a_2) this.second, this.flags, composer, changed.intValue());
            case 11:
                return QuizBattleScreenKt.recomposeSoundEffectsHandler((QuizBattleViewModel) this.first, (SoundManager) this.second, this.flags, composer, changed.intValue());
            // Reached for 12 and for any value outside 0 to 11, where second must be a content
            // function.
            default:
                return ProvideAppDimensionsKt.provideAppDimensionsUpdateScope((ScreenInfo) this.first, (r7.e_2) this.second, this.flags, composer, changed.intValue());
        }
    }
}
