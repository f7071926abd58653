/*
 * Stores up to six objects plus two ints for one of seven screen-level composable calls, and
 * replays them when invoked with two arguments. The first argument is cast to V.l_2 and the second
 * is unboxed from Integer. Each constructor hard-codes its classId, from 0 to 6, so the
 * constructor's parameter types pick the target. The six Object slots are reused with different
 * types, and each constructor fills them in its own order. The matching case in invoke() must read
 * them back in the callee's parameter order, so when a variant changes, its constructor and its
 * case must change together.
 */
package com.cylevik.matchiq.app.ui.components;

import com.cylevik.matchiq.app.ui.components.homeScreen.FeaturedContentGridKt;
import com.cylevik.matchiq.app.ui.components.homeScreen.Home_Screen_3d_carouselKt;
import com.cylevik.matchiq.app.ui.screen.friends.FriendProfileScreenKt;
import com.cylevik.matchiq.app.ui.screen.matchmaking.MatchmakingScreenKt;
import com.cylevik.matchiq.app.ui.screen.practice.CategoryInfo;
import com.cylevik.matchiq.app.ui.screen.practice.PracticeScreenKt;
import com.cylevik.matchiq.app.ui.screen.profile.ProfileScreenKt;
import com.cylevik.matchiq.app.ui.viewmodel.AchievementViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.DailyChallengeViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.HomeViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.MatchmakingViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.ProfileViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.TranslationState;
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel;
import com.cylevik.matchiq.app.util.SoundManager;

import java.util.List;

public final class HomeScreenLambda implements r7.e_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int classId;
    /**
     * Holds the title for id 0, the DailyChallengeViewModel for 1, the modifier for 2, text for 3,
     * 4 and 5, and the t2.n_2 for 6.
     */
    public final Object first;
    /**
     * Holds the confirm action for id 0, the first action for 1, 2 and 5, the second callback for
     * 3, the QuizBattleViewModel for 4, and the action for 6.
     */
    public final Object second;
    /**
     * Holds the dismiss action for id 0, the second action for 1, 2 and 5, the third callback for
     * 3, the SoundManager for 4, and the UserViewModel for 6.
     */
    public final Object third;
    /**
     * Holds the message for id 0, the UserViewModel for 1, the third action for 2, the list for 3,
     * the t2.n_2 for 4 and 5, and the ProfileViewModel for 6.
     */
    public final Object fourth;
    /**
     * Holds the confirm text for id 0, the third action for 1, the fourth action for 2, the
     * selected value for 3, the MatchmakingViewModel for 4, the CategoryInfo for 5, and the
     * AuthViewModel for 6.
     */
    public final Object fifth;
    /**
     * Holds the dismiss text for id 0, the CoinFlyController for 1, the HomeViewModel for 2, the
     * first callback for 3, the UserViewModel for 4, the TranslationState for 5, and the
     * AchievementViewModel for 6.
     */
    public final Object sixth;
    /**
     * changed and defaults are forwarded unchanged to every target, as the two int arguments just
     * before the invoke arguments.
     */
    public final int changed;
    public final int defaults;

    /**
     * The message is stored in fourth, not second. Case 0 reads first, fourth, second, third,
     * fifth and sixth, in that order, to restore this parameter order.
     */
    public HomeScreenLambda(String title, String message, r7.a_2 confirmAction, r7.a_2 dismissAction, String confirmText, String dismissText, int changed, int defaults) {
        this.classId = 0;
        this.first = title;
        this.fourth = message;
        this.second = confirmAction;
        this.third = dismissAction;
        this.fifth = confirmText;
        this.sixth = dismissText;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The view models take first and fourth while the actions take second, third and fifth. Case 1
     * casts each slot back to its original position.
     */
    public HomeScreenLambda(r7.a_2 firstAction, r7.a_2 secondAction, DailyChallengeViewModel dailyChallengeViewModel, UserViewModel userViewModel, r7.a_2 thirdAction, CoinFlyController coinFlyController, int changed, int defaults) {
        this.classId = 1;
        this.second = firstAction;
        this.third = secondAction;
        this.first = dailyChallengeViewModel;
        this.fourth = userViewModel;
        this.fifth = thirdAction;
        this.sixth = coinFlyController;
        this.changed = changed;
        this.defaults = defaults;
    }

    public HomeScreenLambda(h0.r_2 modifier, r7.a_2 firstAction, r7.a_2 secondAction, r7.a_2 thirdAction, r7.a_2 fourthAction, HomeViewModel homeViewModel, int changed, int defaults) {
        this.classId = 2;
        this.first = modifier;
        this.second = firstAction;
        this.third = secondAction;
        this.fourth = thirdAction;
        this.fifth = fourthAction;
        this.sixth = homeViewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * selected is stored untyped and reaches recomposeChallengeDropdown without a cast. The three
     * callbacks land in sixth, second and third, and case 3 reads them in that order.
     */
    public HomeScreenLambda(String text, List list, Object selected, r7.c_2 firstCallback, r7.c_2 secondCallback, r7.c_2 thirdCallback, int changed, int defaults) {
        this.classId = 3;
        this.first = text;
        this.fourth = list;
        this.fifth = selected;
        this.sixth = firstCallback;
        this.second = secondCallback;
        this.third = thirdCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * navController goes into fourth and text into first. Case 4 reads fourth, then first, so
     * MatchmakingScreen2 still receives them in constructor order.
     */
    public HomeScreenLambda(t2.n_2 navController, String text, MatchmakingViewModel matchmakingViewModel, UserViewModel userViewModel, QuizBattleViewModel quizBattleViewModel, SoundManager soundManager, int changed, int defaults) {
        this.classId = 4;
        this.fourth = navController;
        this.first = text;
        this.fifth = matchmakingViewModel;
        this.sixth = userViewModel;
        this.second = quizBattleViewModel;
        this.third = soundManager;
        this.changed = changed;
        this.defaults = defaults;
    }

    public HomeScreenLambda(t2.n_2 navController, CategoryInfo categoryInfo, String text, TranslationState translationState, r7.a_2 firstAction, r7.a_2 secondAction, int changed, int defaults) {
        this.classId = 5;
        this.fourth = navController;
        this.fifth = categoryInfo;
        this.first = text;
        this.sixth = translationState;
        this.second = firstAction;
        this.third = secondAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * navController takes the first slot here, unlike ids 4 and 5, where it sits in fourth.
     */
    public HomeScreenLambda(t2.n_2 navController, AuthViewModel authViewModel, ProfileViewModel profileViewModel, r7.a_2 action, AchievementViewModel achievementViewModel, UserViewModel userViewModel, int changed, int defaults) {
        this.classId = 6;
        this.first = navController;
        this.fifth = authViewModel;
        this.fourth = profileViewModel;
        this.second = action;
        this.sixth = achievementViewModel;
        this.third = userViewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The default branch handles id 6. Because classId is final and only set to values from 0
        // to 6, no other value can reach it.
        switch (this.classId) {
            case 0:
                return ConfirmationDialogKt.showConfirmationDialog((String) this.first, (String) this.fourth, (r7.a_2) this.second, (r7.a_2) this.third, (String) this.fifth, (String) this.sixth, this.changed, this.defaults, (V.l_2) obj, ((Integer) obj2).intValue());
            case 1:
                return FeaturedContentGridKt.featuredContentGrid((r7.a_2) this.second, (r7.a_2) this.third, (DailyChallengeViewModel) this.first, (UserViewModel) this.fourth, (r7.a_2) this.fifth, (CoinFlyController) this.sixth, this.changed, this.defaults, (V.l_2) obj, ((Integer) obj2).intValue());
            case 2:
                return Home_Screen_3d_carouselKt.enhancedOffersCarouselContent((h0.r_2) this.first, (r7.a_2) this.second, (r7.a_2) this.third, (r7.a_2) this.fourth, (r7.a_2) this.fifth, (HomeViewModel) this.sixth, this.changed, this.defaults, (V.l_2) obj, ((Integer) obj2).intValue());
            case 3:
                return FriendProfileScreenKt.recomposeChallengeDropdown((String) this.first, (List) this.fourth, this.fifth, (r7.c_2) this.sixth, (r7.c_2) this.second, (r7.c_2) this.third, this.changed, this.defaults, (V.l_2) obj, ((Integer) obj2).intValue());
            case 4:
                return MatchmakingScreenKt.MatchmakingScreen2((t2.n_2) this.fourth, (String) this.first, (MatchmakingViewModel) this.fifth, (UserViewModel) this.sixth, (QuizBattleViewModel) this.second, (SoundManager) this.third, this.changed, this.defaults, (V.l_2) obj, ((Integer) obj2).intValue());
            case 5:
                return PracticeScreenKt.practiceCategoryScreen((t2.n_2) this.fourth, (CategoryInfo) this.fifth, (String) this.first, (TranslationState) this.sixth, (r7.a_2) this.second, (r7.a_2) this.third, this.changed, this.defaults, (V.l_2) obj, ((Integer) obj2).intValue());
            default:
                return ProfileScreenKt.ProfileScreen2((t2.n_2) this.first, (AuthViewModel) this.fifth, (ProfileViewModel) this.fourth, (r7.a_2) this.second, (AchievementViewModel) this.sixth, (UserViewModel) this.third, this.changed, this.defaults, (V.l_2) obj, ((Integer) obj2).intValue());
        }
    }
}
