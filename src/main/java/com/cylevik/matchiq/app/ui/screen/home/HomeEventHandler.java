/*
 * A one-argument callback whose two captured objects get their types only at invoke time,
 * according to kind. Kind 0 selects a category through a Function1 and a b0_2. Kind 1 starts
 * matchmaking through a NavController and a b0_2. Any other kind observes lifecycle refreshes.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import V.DisposableEffectScope;
import V.b0_2;

import androidx.lifecycle.LifecycleOwner;

import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel;

import t2.NavController;

import r7.Function1;

public final class HomeEventHandler implements Function1 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public HomeEventHandler(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // r7.Function1
    public final Object invoke(Object p1) {
        int kind = this.kind;
        Object argument = this.argument;
        Object receiver = this.receiver;
        // The fields are stored as Object, so a receiver or argument that doesn't match the kind
        // fails only here, with ClassCastException, not at construction.
        switch (kind) {
            case 0:
                return CategorySelectionDialogKt$CategorySelectionDialog$2$1$3.selectCategory((Function1) receiver, (b0_2) argument, (String) p1);
            case 1:
                return HomeScreenKt$HomeScreen$12.onStartMatchmaking((NavController) receiver, (b0_2) argument, (String) p1);
            default:
                // In this branch the invoke argument is a DisposableEffectScope, not the String
                // that the other branches expect.
                return HomeScreenKt.observeLifecycleRefresh((LifecycleOwner) receiver, (UserViewModel) argument, (DisposableEffectScope) p1);
        }
    }
}
