/*
 * Single Function0 type behind three practice-screen callbacks, each needing a differently typed
 * captured value. Kind 0 runs the user-state effect with a UserViewModel, kind 1 passes a
 * Function0 to the action-buttons handler, and any other kind navigates with an n_2.
 */
package com.cylevik.matchiq.app.ui.screen.practice;

import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel;

import kotlin.jvm.functions.Function0;

import t2.n_2;

public final class PracticeActionLambda implements Function0 {
    // Selects which body invoke() runs.
    public final int kind;
    /**
     * Its runtime type must match the kind chosen at construction, or the cast in invoke() throws.
     */
    public final Object captured;

    public PracticeActionLambda(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                UserViewModel viewModel = (UserViewModel) captured;
                return PracticeScreenKt.userStateEffect(viewModel);
            }
            case 1: {
                Function0 handle = (Function0) captured;
                return PracticeScreenKt.actionButtonsSectionPadding(handle);
            }
            default: {
                n_2 navController = (n_2) captured;
                return PracticeScreenKt.onPracticeNavigate(navController);
            }
        }
    }
}
