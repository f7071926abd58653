/*
 * A no-argument callback holding two objects whose types depend on kind. Kinds 0 and 1 pair a view
 * model with a b0_2 state, for sign-out and for coin-grant dismissal. Kinds 2 and 3 pair a
 * category with a Function1. Kind 4 pairs two b0_2 states, and any other kind pairs a String with
 * a Function1.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import V.b0_2;

import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.MatchmakingViewModel;

import r7.Function0;
import r7.Function1;

public final class HomeViewModelLambda implements Function0 {
    public final int kind;
    public final Object argument;
    public final Object receiver;

    /**
     * This two-state constructor fixes kind at 4, stores its first parameter as argument and its
     * second as receiver, and matches closeMenuAndOpenDialog(argument, receiver) in invoke.
     */
    public HomeViewModelLambda(b0_2 argument, b0_2 receiver) {
        this.kind = 4;
        this.argument = argument;
        this.receiver = receiver;
    }

    public HomeViewModelLambda(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // r7.Function0
    public final Object invoke() {
        Object argument = this.argument;
        Object receiver = this.receiver;
        // Kinds 0 to 3 pass receiver first, while kind 4 and the default pass argument first.
        // Swapping the general constructor's last two parameters changes which object each handler
        // sees and can cause a ClassCastException.
        switch (this.kind) {
            case 0:
                return HomeScreenKt$HomeScreen$12.onSignOut((AuthViewModel) receiver, (b0_2) argument);
            case 1:
                return HomeScreenKt$HomeScreen$12.onDismissCoinGrant((MatchmakingViewModel) receiver, (b0_2) argument);
            case 2:
                return PracticeCategoryDialogKt.invokeCategorySelection((PracticeQuizCategory) receiver, (Function1) argument);
            case 3:
                return CategorySelectionDialogKt.onCategoryClick((QuizCategory) receiver, (Function1) argument);
            case 4:
                return HomeScreenKt.closeMenuAndOpenDialog((b0_2) argument, (b0_2) receiver);
            default:
                return PracticeCategoryDialogKt.invokeDifficultySelection((String) argument, (Function1) receiver);
        }
    }
}
