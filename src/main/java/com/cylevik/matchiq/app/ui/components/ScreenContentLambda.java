/*
 * Stores three Object parameters along with changed and defaults so that invoke can recall any one
 * of thirteen screens or components; mode alone decides which. Every branch casts the three fields
 * back to the types that its target expects, so a wrong combination is only caught as a
 * ClassCastException during invoke. The second constructor stores a value and a Function0 in the
 * reverse of their argument order, and this matches the branches that read secondParam as data and
 * firstParam as the callback.
 */
package com.cylevik.matchiq.app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.cylevik.matchiq.app.data.model.BattleQuestion;
import com.cylevik.matchiq.app.data.model.FriendshipUiStatus;
import com.cylevik.matchiq.app.data.model.GroupedAchievement;
import com.cylevik.matchiq.app.ui.components.profileScreen.GroupedAchievementCardKt;
import com.cylevik.matchiq.app.ui.screen.auth.EmailPasswordScreenKt;
import com.cylevik.matchiq.app.ui.screen.friends.FriendProfileScreenKt;
import com.cylevik.matchiq.app.ui.screen.friends.FriendProfileViewModel;
import com.cylevik.matchiq.app.ui.screen.friends.FriendsScreenKt;
import com.cylevik.matchiq.app.ui.screen.history.MatchHistoryScreenKt;
import com.cylevik.matchiq.app.ui.screen.leaderboard.LeaderboardScreenKt;
import com.cylevik.matchiq.app.ui.screen.luckyspin.LuckySpinScreenKt;
import com.cylevik.matchiq.app.ui.screen.onboarding.InteractiveTutorialScreenKt;
import com.cylevik.matchiq.app.ui.screen.profile.EditProfileScreenKt;
import com.cylevik.matchiq.app.ui.screen.results.ResultsScreenKt;
import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.FriendsViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.LeaderboardViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.MatchHistoryViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.ProfileViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.TutorialViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    /**
     * Each branch gives these three fields its own meaning, for example two Function0s and a
     * Modifier in mode 0, or t2.n_2 and two view models in modes 3, 4, 5, 7 and 10.
     */
    public final Object firstParam;
    public final Object secondParam;
    public final Object thirdParam;
    public final int changed;
    public final int defaults;
    // Selects which screen or component this lambda re-invokes
    public final int mode;

    /**
     * All arguments are stored in their given positions.
     */
    public ScreenContentLambda(Object firstParam, Object secondParam, Object thirdParam, int changed, int defaults, int mode) {
        this.mode = mode;
        this.firstParam = firstParam;
        this.secondParam = secondParam;
        this.thirdParam = thirdParam;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Java chooses this constructor whenever the second argument's static type is Function0 and
     * the third is Modifier, because it is then more specific than the Object version. The swap
     * into secondParam and firstParam applies in that case too, even in modes such as 0 that read
     * firstParam as their first callback.
     */
    public ScreenContentLambda(Object value, Function0 action, Modifier modifier, int changed, int defaults, int mode) {
        this.mode = mode;
        // Stores the value in secondParam and the action in firstParam, which is the layout modes
        // 8, 11 and 12 read from.
        this.secondParam = value;
        this.firstParam = action;
        this.thirdParam = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                return NotificationPermissionDialogKt.invokeNotificationPermissionDialog((Function0) this.firstParam, (Function0) this.secondParam, (Modifier) this.thirdParam, this.changed, this.defaults, composer, intValue);
            case 1:
                Composer composer2 = (Composer) composerObj;
                int intValue2 = ((Integer) changedObj).intValue();
                return GroupedAchievementCardKt.recomposeGroupedAchievementCard((GroupedAchievement) this.firstParam, (Function1) this.secondParam, (Modifier) this.thirdParam, this.changed, this.defaults, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) composerObj;
                int intValue3 = ((Integer) changedObj).intValue();
                return EmailPasswordScreenKt.restartEmailPasswordScreen((Function0) this.firstParam, (Function0) this.secondParam, (AuthViewModel) this.thirdParam, this.changed, this.defaults, composer3, intValue3);
            case 3:
                Composer composer4 = (Composer) composerObj;
                int intValue4 = ((Integer) changedObj).intValue();
                return FriendProfileScreenKt.recomposeFriendProfileScreen((t2.n_2) this.firstParam, (FriendProfileViewModel) this.secondParam, (UserViewModel) this.thirdParam, this.changed, this.defaults, composer4, intValue4);
            case 4:
                Composer composer5 = (Composer) composerObj;
                int intValue5 = ((Integer) changedObj).intValue();
                return FriendsScreenKt.restartFriendsScreen((t2.n_2) this.firstParam, (FriendsViewModel) this.secondParam, (AuthViewModel) this.thirdParam, this.changed, this.defaults, composer5, intValue5);
            case 5:
                Composer composer6 = (Composer) composerObj;
                int intValue6 = ((Integer) changedObj).intValue();
                return MatchHistoryScreenKt.invokeMatchHistoryScreen((t2.n_2) this.firstParam, (MatchHistoryViewModel) this.secondParam, (AdViewModel) this.thirdParam, this.changed, this.defaults, composer6, intValue6);
            case 6:
                Composer composer7 = (Composer) composerObj;
                int intValue7 = ((Integer) changedObj).intValue();
                // The question review card gets secondParam unboxed as an Integer; a null stored
                // here is passed as it is, with no check.
                return MatchHistoryScreenKt.invokeQuestionReviewCard((BattleQuestion) this.firstParam, (Integer) this.secondParam, (Modifier) this.thirdParam, this.changed, this.defaults, composer7, intValue7);
            case 7:
                Composer composer8 = (Composer) composerObj;
                int intValue8 = ((Integer) changedObj).intValue();
                return LeaderboardScreenKt.updateLeaderboardScreen((t2.n_2) this.firstParam, (LeaderboardViewModel) this.secondParam, (UserViewModel) this.thirdParam, this.changed, this.defaults, composer8, intValue8);
            case 8:
                Composer composer9 = (Composer) composerObj;
                int intValue9 = ((Integer) changedObj).intValue();
                // The lucky spin content expects the List first, so the fields are read in the
                // order secondParam, firstParam, thirdParam.
                return LuckySpinScreenKt.restartLuckySpinContent((List) this.secondParam, (Function0) this.firstParam, (Modifier) this.thirdParam, this.changed, this.defaults, composer9, intValue9);
            case 9:
                Composer composer10 = (Composer) composerObj;
                int intValue10 = ((Integer) changedObj).intValue();
                return InteractiveTutorialScreenKt.restartInteractiveTutorialScreen((Function0) this.firstParam, (Function0) this.secondParam, (TutorialViewModel) this.thirdParam, this.changed, this.defaults, composer10, intValue10);
            case 10:
                Composer composer11 = (Composer) composerObj;
                int intValue11 = ((Integer) changedObj).intValue();
                return EditProfileScreenKt.recomposeEditProfileScreen((t2.n_2) this.firstParam, (AuthViewModel) this.secondParam, (ProfileViewModel) this.thirdParam, this.changed, this.defaults, composer11, intValue11);
            case 11:
                Composer composer12 = (Composer) composerObj;
                int intValue12 = ((Integer) changedObj).intValue();
                // The add friend button reads FriendshipUiStatus from secondParam, which matches
                // values built through the swapping constructor.
                return ResultsScreenKt.AddFriendButton2((FriendshipUiStatus) this.secondParam, (Function0) this.firstParam, (Modifier) this.thirdParam, this.changed, this.defaults, composer12, intValue12);
            default:
                Composer composer13 = (Composer) composerObj;
                int intValue13 = ((Integer) changedObj).intValue();
                // Every mode from 12 upward reaches this premium locked overlay, which expects a
                // String in secondParam.
                return ResultsScreenKt.premiumLockedOverlay((String) this.secondParam, (Function0) this.firstParam, (Modifier) this.thirdParam, this.changed, this.defaults, composer13, intValue13);
        }
    }
}
