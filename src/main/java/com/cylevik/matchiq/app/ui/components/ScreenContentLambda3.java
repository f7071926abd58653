/*
 * Stores the arguments for one of eight static calls and replays them when invoked with two
 * values. Each constructor fixes mode at a distinct value from 0 to 7 and packs its parameters
 * into the same four untyped slots: primary, secondary, tertiary and callback. invoke switches on
 * mode and casts each slot back to the type that mode's constructor stored. The two int fields and
 * the two invoke arguments are appended to every call, with the second invoke argument unboxed
 * from Integer.
 */
package com.cylevik.matchiq.app.ui.components;

import com.cylevik.matchiq.app.data.model.User;
import com.cylevik.matchiq.app.data.model.UserData;
import com.cylevik.matchiq.app.ui.components.homeScreen.GameMode;
import com.cylevik.matchiq.app.ui.components.homeScreen.ModeSelectionDropdownKt;
import com.cylevik.matchiq.app.ui.screen.friends.FriendsScreenKt;
import com.cylevik.matchiq.app.ui.screen.onboarding.InteractiveTutorialScreenKt;
import com.cylevik.matchiq.app.ui.screen.premium.PremiumScreenKt;
import com.cylevik.matchiq.app.ui.screen.profile.ProfileScreenKt;
import com.cylevik.matchiq.app.ui.viewmodel.PremiumViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.TutorialStep;
import java.util.List;
import java.util.Map;

public final class ScreenContentLambda3 implements r7.e_2 {
    // selects which composable invoke() restarts
    public final int mode;
    /**
     * An h0.r_2 in modes 0, 1, 3 and 5, a String in modes 2 and 6, a List in mode 4 and a UserData
     * in mode 7.
     */
    public final Object primary;
    /**
     * GlowingCardVariant (0), String (1), r7.c_2 (2 and 4), GameMode (3), TutorialStep (5), r7.a_2
     * (6) or User (7), depending on mode.
     */
    public final Object secondary;
    public final boolean enabled;
    /**
     * Declared as c7.c_2 but given an r7.c_2 in mode 4 and an r7.a_2 in every other mode; invoke
     * casts it back to that type.
     */
    public final c7.c_2 callback;
    public final int changedBits;
    /**
     * Holds r7.f_2 (0), r7.e_2 (1), r7.a_2 (2 and 5), Map (3), String (4), PremiumViewModel (6) or
     * UserData (7).
     */
    public final Object tertiary;
    public final int defaultBits;

    /**
     * Mode 0, replayed by the fall-through after the switch into
     * GlowingCardKt.glowingCardWithChangedFlags.
     */
    public ScreenContentLambda3(h0.r_2 modifier, GlowingCardVariant glowingCardVariant, boolean bl, r7.a_2 function0, r7.f_2 function3, int n, int n2) {
        this.mode = 0;
        this.primary = modifier;
        this.secondary = glowingCardVariant;
        this.enabled = bl;
        this.callback = function0;
        this.tertiary = function3;
        this.changedBits = n;
        this.defaultBits = n2;
    }

    /**
     * Mode 1: the modifier goes to primary and the String to secondary, and invoke passes them in
     * that order after the callback.
     */
    public ScreenContentLambda3(boolean bl, r7.a_2 function0, h0.r_2 modifier, String string2, r7.e_2 function2, int n, int n2) {
        this.mode = 1;
        this.enabled = bl;
        this.callback = function0;
        this.primary = modifier;
        this.secondary = string2;
        this.tertiary = function2;
        this.changedBits = n;
        this.defaultBits = n2;
    }

    /**
     * Mode 2: the r7.c_2 goes to secondary, and the two r7.a_2 values go to callback and tertiary
     * in parameter order.
     */
    public ScreenContentLambda3(String string2, boolean bl, r7.c_2 function1, r7.a_2 function0, r7.a_2 function02, int n, int n2) {
        this.mode = 2;
        this.primary = string2;
        this.enabled = bl;
        this.secondary = function1;
        this.callback = function0;
        this.tertiary = function02;
        this.changedBits = n;
        this.defaultBits = n2;
    }

    /**
     * Mode 3: the modifier is the last object parameter but is stored in primary, and invoke
     * passes it after the flag, as gameModeCard expects.
     */
    public ScreenContentLambda3(GameMode gameMode, Map map, r7.a_2 function0, boolean bl, h0.r_2 modifier, int n, int n2) {
        this.mode = 3;
        this.secondary = gameMode;
        this.tertiary = map;
        this.callback = function0;
        this.enabled = bl;
        this.primary = modifier;
        this.changedBits = n;
        this.defaultBits = n2;
    }

    /**
     * Mode 4: the second r7.c_2 goes to callback, which is why callback is not always an r7.a_2.
     */
    public ScreenContentLambda3(List list, r7.c_2 function1, r7.c_2 function12, boolean bl, String string2, int n, int n2) {
        this.mode = 4;
        this.primary = list;
        this.secondary = function1;
        this.callback = function12;
        this.enabled = bl;
        this.tertiary = string2;
        this.changedBits = n;
        this.defaultBits = n2;
    }

    /**
     * Mode 5: the first r7.a_2 goes to callback and the second to tertiary, and they are passed
     * back in that order.
     */
    public ScreenContentLambda3(TutorialStep tutorialStep, r7.a_2 function0, r7.a_2 function02, boolean bl, h0.r_2 modifier, int n, int n2) {
        this.mode = 5;
        this.secondary = tutorialStep;
        this.callback = function0;
        this.tertiary = function02;
        this.enabled = bl;
        this.primary = modifier;
        this.changedBits = n;
        this.defaultBits = n2;
    }

    /**
     * Mode 6: the second r7.a_2 is stored in secondary, not tertiary, and tertiary holds the
     * PremiumViewModel.
     */
    public ScreenContentLambda3(String string2, r7.a_2 function0, r7.a_2 function02, boolean bl, PremiumViewModel premiumViewModel, int n, int n2) {
        this.mode = 6;
        this.primary = string2;
        this.callback = function0;
        this.secondary = function02;
        this.enabled = bl;
        this.tertiary = premiumViewModel;
        this.changedBits = n;
        this.defaultBits = n2;
    }

    /**
     * Mode 7: changedBits comes before the second UserData here, and userProfileCard receives them
     * in the same order.
     */
    public ScreenContentLambda3(UserData userData, User user, boolean bl, r7.a_2 function0, int n, UserData userData2, int n2) {
        this.mode = 7;
        this.primary = userData;
        this.secondary = user;
        this.enabled = bl;
        this.callback = function0;
        this.changedBits = n;
        this.tertiary = userData2;
        this.defaultBits = n2;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // Modes 1 to 6 have their own cases, mode 0's empty case leaves the switch for the
        // glowing-card call, and mode 7 takes default.
        switch (this.mode) {
            default: {
                V.l_2 composer = (V.l_2)object;
                int n = (Integer)object2;
                UserData userData = (UserData)this.primary;
                User user = (User)this.secondary;
                boolean bl = this.enabled;
                r7.a_2 function0 = (r7.a_2)this.callback;
                int n2 = this.changedBits;
                UserData userData2 = (UserData)this.tertiary;
                int n3 = this.defaultBits;
                // The int field sits between the flag group and the second UserData, matching the
                // constructor's order.
                return ProfileScreenKt.userProfileCard(userData, user, bl, function0, n2, userData2, n3, composer, n);
            }
            case 6: {
                V.l_2 composer = (V.l_2)object;
                int n = (Integer)object2;
                String string2 = (String)this.primary;
                r7.a_2 function02 = (r7.a_2)this.callback;
                r7.a_2 function03 = (r7.a_2)this.secondary;
                boolean bl = this.enabled;
                PremiumViewModel premiumViewModel = (PremiumViewModel)this.tertiary;
                int n4 = this.changedBits;
                int n5 = this.defaultBits;
                return PremiumScreenKt.recomposePremiumUnlockConfirmation(string2, function02, function03, bl, premiumViewModel, n4, n5, composer, n);
            }
            case 5: {
                V.l_2 composer = (V.l_2)object;
                int n = (Integer)object2;
                TutorialStep tutorialStep = (TutorialStep)this.secondary;
                r7.a_2 function04 = (r7.a_2)this.callback;
                r7.a_2 function09 = (r7.a_2)this.tertiary;
                boolean bl = this.enabled;
                h0.r_2 modifier = (h0.r_2)this.primary;
                int n6 = this.changedBits;
                int n7 = this.defaultBits;
                return InteractiveTutorialScreenKt.restartTutorialStepContent(tutorialStep, function04, function09, bl, modifier, n6, n7, composer, n);
            }
            case 4: {
                V.l_2 composer = (V.l_2)object;
                int n = (Integer)object2;
                List list = (List)this.primary;
                r7.c_2 function1 = (r7.c_2)this.secondary;
                r7.c_2 function12 = (r7.c_2)this.callback;
                boolean bl = this.enabled;
                String string3 = (String)this.tertiary;
                int n8 = this.changedBits;
                int n9 = this.defaultBits;
                return FriendsScreenKt.restartFriendRequestsTab(list, function1, function12, bl, string3, n8, n9, composer, n);
            }
            case 3: {
                V.l_2 composer = (V.l_2)object;
                int n = (Integer)object2;
                GameMode gameMode = (GameMode)this.secondary;
                Map map = (Map)this.tertiary;
                r7.a_2 function0 = (r7.a_2)this.callback;
                boolean bl = this.enabled;
                h0.r_2 modifier = (h0.r_2)this.primary;
                int n10 = this.changedBits;
                int n11 = this.defaultBits;
                return ModeSelectionDropdownKt.gameModeCard(gameMode, map, function0, bl, modifier, n10, n11, composer, n);
            }
            case 2: {
                V.l_2 composer = (V.l_2)object;
                int n = (Integer)object2;
                String string4 = (String)this.primary;
                boolean bl = this.enabled;
                r7.c_2 function13 = (r7.c_2)this.secondary;
                r7.a_2 function05 = (r7.a_2)this.callback;
                r7.a_2 function06 = (r7.a_2)this.tertiary;
                int n12 = this.changedBits;
                int n13 = this.defaultBits;
                return QuickLanguagePickerDialogKt.restartQuickLanguagePickerDialog(string4, bl, function13, function05, function06, n12, n13, composer, n);
            }
            case 1: {
                V.l_2 composer = (V.l_2)object;
                int n = (Integer)object2;
                boolean bl = this.enabled;
                r7.a_2 function07 = (r7.a_2)this.callback;
                h0.r_2 modifier = (h0.r_2)this.primary;
                String string5 = (String)this.secondary;
                r7.e_2 function2 = (r7.e_2)this.tertiary;
                int n14 = this.changedBits;
                int n15 = this.defaultBits;
                return NoInternetDialogKt.invokeNetworkAwareScaffold(bl, function07, modifier, string5, function2, n14, n15, composer, n);
            }
            case 0: 
        }
        V.l_2 composer = (V.l_2)object;
        int n = (Integer)object2;
        r7.f_2 function3 = (r7.f_2)this.tertiary;
        int n18 = this.changedBits;
        int n19 = this.defaultBits;
        // Casts the slots inline in the order the mode-0 constructor received them: modifier,
        // variant, flag, callback, then the r7.f_2 from tertiary.
        return GlowingCardKt.glowingCardWithChangedFlags((h0.r_2)this.primary, (GlowingCardVariant)this.secondary, this.enabled, (r7.a_2)this.callback, function3, n18, n19, composer, n);
    }
}
