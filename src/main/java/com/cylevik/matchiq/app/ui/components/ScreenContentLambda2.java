/*
 * Stores three untyped values and a changed int for one of six composable calls, and replays them
 * when invoked with two arguments. The first argument is cast to V.l_2 and the second is unboxed
 * from Integer. Unlike most holders here, classId comes from the caller, so nothing ties the id to
 * the types stored in first, second and third. A mismatch shows up only as a ClassCastException
 * during invoke(). The two constructors fill the same fields; the second one types the middle slot
 * as r7.a_2 and takes its parameters in a different order.
 */
package com.cylevik.matchiq.app.ui.components;

import com.cylevik.matchiq.app.ui.components.homeScreen.DailySoloChallengeCardKt;
import com.cylevik.matchiq.app.ui.components.homeScreen.EnhancedGameModeSelectionKt;
import com.cylevik.matchiq.app.ui.components.homeScreen.GameMode;
import com.cylevik.matchiq.app.ui.components.homeScreen.ModeSelectionDropdownKt;
import com.cylevik.matchiq.app.ui.screen.friends.FriendProfile;
import com.cylevik.matchiq.app.ui.screen.friends.FriendProfileScreenKt;
import com.cylevik.matchiq.app.ui.screen.friends.FriendProfileViewModel;
import com.cylevik.matchiq.app.ui.screen.profile.ProfileScreenKt;
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel;

public final class ScreenContentLambda2 implements r7.e_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int classId;
    public final int changed;
    /**
     * Holds a String for ids 0 and 1, a GameMode for 2 and 3, a FriendProfile for 4, and a t2.n_2
     * for any other id.
     */
    public final Object first;
    /**
     * Holds an r7.a_2 callback for every id except 1, where it holds the second String.
     */
    public final Object second;
    /**
     * Holds an r7.e_2 for id 0, a String for 1, an h0.r_2 for 2, an r7.c_2 for 3, a
     * FriendProfileViewModel for 4, and an AuthViewModel for any other id.
     */
    public final Object third;

    /**
     * classId is the second parameter here, but the last parameter in the other constructor.
     */
    public ScreenContentLambda2(int changed, int classId, Object first, Object second, Object third) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both invoke arguments are converted before the switch, so a null second argument throws
        // NullPointerException for every id.
        V.l_2 composer = (V.l_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.classId) {
            case 0:
                String label = (String) this.first;
                r7.a_2 callback = (r7.a_2) this.second;
                r7.e_2 content = (r7.e_2) this.third;
                return ChallengeOptionsDialogKt.showChallengeOptionsDialog(label, callback, content, this.changed, composer, intValue);
            case 1:
                return DailySoloChallengeCardKt.dialogStatItemEntry((String) this.first, (String) this.second, (String) this.third, this.changed, composer, intValue);
            case 2:
                GameMode gameMode = (GameMode) this.first;
                r7.a_2 selectCallback = (r7.a_2) this.second;
                h0.r_2 modifier = (h0.r_2) this.third;
                return EnhancedGameModeSelectionKt.recomposeModeSelectionButton(gameMode, selectCallback, modifier, this.changed, composer, intValue);
            case 3:
                GameMode dropdownMode = (GameMode) this.first;
                // Cases 3 to 5 pass third ahead of second, so each of these callees receives the
                // r7.a_2 held in second as its last object argument.
                r7.c_2 modeCallback = (r7.c_2) this.third;
                r7.a_2 menuCallback = (r7.a_2) this.second;
                return ModeSelectionDropdownKt.modeModalContainer(dropdownMode, modeCallback, menuCallback, this.changed, composer, intValue);
            case 4:
                FriendProfile friendProfile = (FriendProfile) this.first;
                FriendProfileViewModel friendProfileViewModel = (FriendProfileViewModel) this.third;
                r7.a_2 profileCallback = (r7.a_2) this.second;
                return FriendProfileScreenKt.recomposePrimaryCta(friendProfile, friendProfileViewModel, profileCallback, this.changed, composer, intValue);
            // Catches id 5 and any other value outside 0 to 4, all of which are treated as the
            // profile-header layout.
            default:
                t2.n_2 navController = (t2.n_2) this.first;
                AuthViewModel authViewModel = (AuthViewModel) this.third;
                r7.a_2 headerCallback = (r7.a_2) this.second;
                return ProfileScreenKt.ProfileHeader2(navController, authViewModel, headerCallback, this.changed, composer, intValue);
        }
    }

    /**
     * Suits cases 3 to 5: the r7.a_2 parameter fills second, which those cases pass to the callee
     * after third.
     */
    public ScreenContentLambda2(Object first, Object third, r7.a_2 second, int changed, int classId) {
        this.classId = classId;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changed = changed;
    }
}
