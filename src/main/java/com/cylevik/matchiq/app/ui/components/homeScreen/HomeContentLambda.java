/*
 * Holds three actions, a number, flags and two Object fields whose types depend on the
 * constructor, then forwards them with invoke's composer and int to one of two composables.
 * Variant 0 feeds EnhancedGameModeSelection's inner body with a GameMode as model and a c_2 as
 * extra; variant 1 feeds QuickActions with UserData as model and a List as extra. Each constructor
 * sets both the variant and the matching Object types, so the casts in invoke line up with
 * whichever constructor built the instance.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

import com.cylevik.matchiq.app.data.model.UserData;

import java.util.List;

import r7.a_2;
import r7.c_2;
import r7.e_2;
import V.l_2;

public final class HomeContentLambda implements e_2 {
    // Selects which composable invoke() forwards to.
    public final int variant;
    public final a_2 firstAction;
    public final a_2 secondAction;
    public final Object model;
    public final a_2 thirdAction;
    /**
     * Holds a c_2 in the game-mode form and a List in the quick-actions form.
     */
    public final Object extra;
    public final int number;
    public final int flags;

    public HomeContentLambda(UserData userData, a_2 firstAction, a_2 secondAction, a_2 thirdAction, int number, List extra, int flags) {
        this.variant = 1;
        this.model = userData;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.number = number;
        this.extra = extra;
        this.flags = flags;
    }

    /**
     * number and extra swap positions between the constructors: this form takes extra before
     * number, the UserData form takes number before the List.
     */
    public HomeContentLambda(a_2 firstAction, a_2 secondAction, GameMode gameMode, a_2 thirdAction, c_2 extra, int number, int flags) {
        this.variant = 0;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.model = gameMode;
        this.thirdAction = thirdAction;
        this.extra = extra;
        this.number = number;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                l_2 composer = (l_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return EnhancedGameModeSelectionKt.EnhancedGameModeSelection$lambda$2$lambda$1(this.firstAction, this.secondAction, (GameMode) this.model, this.thirdAction, (c_2) this.extra, this.number, this.flags, composer, intValue);
            // Only the UserData constructor, which sets variant 1, leads here.
            default:
                l_2 composer2 = (l_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return QuickActionsKt.QuickActions$lambda$11((UserData) this.model, this.firstAction, this.secondAction, this.thirdAction, this.number, (List) this.extra, this.flags, composer2, intValue2);
        }
    }
}
