/*
 * Bundles six objects and an int with a kind code into a two-argument function that later calls
 * Home_Screen_3d_carouselKt.o, PracticeCategoryDialogKt.e or ProfileScreenKt.p. Fields are typed
 * loosely and each branch casts them to what its target needs, so one slot holds different types
 * per kind; a value of the wrong type for the chosen kind throws ClassCastException only when
 * invoke runs.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

import V.Composer;

import com.cylevik.matchiq.app.ui.screen.home.PracticeCategoryDialogKt;
import com.cylevik.matchiq.app.ui.screen.profile.ProfileScreenKt;
import com.cylevik.matchiq.app.ui.viewmodel.DisplayableAchievementItem;
import com.cylevik.matchiq.app.ui.viewmodel.HomeViewModel;

import D.F_2;

import c7.c_2;

import java.util.List;

import r7.Function0;
import r7.Function1;
import r7.Function2;

public final class HomeScreenComposableLambda implements Function2 {
    public final int kind;
    public final Object list;
    public final c_2 callbackOne;
    public final Object extra;
    public final Object callbackTwo;
    public final Object itemOne;
    public final Object itemTwo;
    public final int flags;

    /**
     * kind is the last parameter; for kind 0 list must hold an F_2 and itemTwo a HomeViewModel,
     * while the default branch expects a List, Function1 callbacks and DisplayableAchievementItem
     * values.
     */
    public HomeScreenComposableLambda(Object list, c_2 callbackOne, Object extra, c_2 callbackTwo, Object itemOne, Object itemTwo, int flags, int kind) {
        this.kind = kind;
        this.list = list;
        this.callbackOne = callbackOne;
        this.extra = extra;
        this.callbackTwo = callbackTwo;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.flags = flags;
    }

    /**
     * Fixes kind 1 and stores the Function0 given sixth in callbackOne, so invoke passes the
     * values to PracticeCategoryDialogKt.e in exactly this constructor's order.
     */
    public HomeScreenComposableLambda(List list, String extra, String callbackTwo, Function1 itemOne, Function1 itemTwo, Function0 callbackOne, int flags) {
        this.kind = 1;
        this.list = list;
        this.extra = extra;
        this.callbackTwo = callbackTwo;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.callbackOne = callbackOne;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return Home_Screen_3d_carouselKt.o((F_2) list, (Function0) callbackOne, (Function0) extra, (Function0) callbackTwo, (Function0) itemOne, (HomeViewModel) itemTwo, flags, s, p);
            }
            case 1: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return PracticeCategoryDialogKt.e((List) list, (String) extra, (String) callbackTwo, (Function1) itemOne, (Function1) itemTwo, (Function0) callbackOne, flags, s, p);
            }
            default: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return ProfileScreenKt.p((List) list, (Function1) callbackOne, (DisplayableAchievementItem) extra, (Function1) callbackTwo, (DisplayableAchievementItem) itemOne, (Function1) itemTwo, flags, s, p);
            }
        }
    }
}
