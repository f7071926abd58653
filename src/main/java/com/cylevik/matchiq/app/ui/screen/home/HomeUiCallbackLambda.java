/*
 * A one-argument callback with no captured state, whose kind picks both the argument's expected
 * type and the target. Kinds 0, 1, 6 and 7 turn an Integer into an item key or index for the two
 * category dialogs. Kinds 2, 3 and 5 configure a NavOptionsBuilder, kind 4 configures a
 * PopUpToBuilder, and any other kind maps a String to a category deep link.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import t2.NavOptionsBuilder;
import t2.PopUpToBuilder;

import r7.Function1;

public final class HomeUiCallbackLambda implements Function1 {
    public final int kind;

    public HomeUiCallbackLambda(int kind) {
        this.kind = kind;
    }

    @Override // r7.Function1
    public final Object invoke(Object p1) {
        // Kind is the only field, so the result depends on nothing but kind and the argument.
        // Passing an argument of the wrong type for the kind fails with ClassCastException.
        switch (this.kind) {
            case 0:
                return CategorySelectionDialogKt$CategorySelectionDialog$2.itemKey((Integer) p1);
            case 1:
                return CategorySelectionDialogKt$CategorySelectionDialog$2.itemIndex((Integer) p1);
            case 2:
                return HomeScreenKt$HomeScreen$12.onConfigurePracticeNav((NavOptionsBuilder) p1);
            case 3:
                return HomeScreenKt$HomeScreen$12.onConfigureNavOptions((NavOptionsBuilder) p1);
            case 4:
                return HomeScreenKt$HomeScreen$7$1.onOpenConfigurePopUpTo((PopUpToBuilder) p1);
            case 5:
                return HomeScreenKt$HomeScreen$7$1.onConfigureNavigateToHome((NavOptionsBuilder) p1);
            case 6:
                return PracticeCategoryDialogKt$PracticeCategoryDialog$2.itemKey((Integer) p1);
            case 7:
                return PracticeCategoryDialogKt$PracticeCategoryDialog$2.itemIndex((Integer) p1);
            default:
                return SportsFactSectionKt.getCategoryDeepLink((String) p1);
        }
    }
}
