/*
 * Packages a deferred call as a no-argument function: the view model, a payload and an integer
 * selector are fixed at construction, and invoke() later casts the first two to the types its
 * branch needs and forwards them to a static AdViewModel or StoreViewModel helper, returning that
 * helper's result.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.functions.Function0;

public final class DeferredViewModelAction implements Function0 {

    public final Object actionPayload;

    public final int actionType;

    public final ViewModel viewModelContext;

    public DeferredViewModelAction(ViewModel viewModel, Object obj, int i) {
        this.actionType = i;
        this.viewModelContext = viewModel;
        this.actionPayload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 to 4 need an AdViewModel and a Function0, and any other selector takes the
        // StoreViewModel branch with a FirebaseUser; a mismatch throws ClassCastException here,
        // not at construction.
        switch (this.actionType) {
            case 0:
                return AdViewModel$showAdForDailySoloRetry$4.invoke$lambda$0((AdViewModel) this.viewModelContext, (Function0) this.actionPayload);
            case 1:
                return AdViewModel$showAdForHeartRefill$4.invoke$lambda$0((AdViewModel) this.viewModelContext, (Function0) this.actionPayload);
            case 2:
                return AdViewModel$showAdForLuckySpin$4.invoke$lambda$0((AdViewModel) this.viewModelContext, (Function0) this.actionPayload);
            case 3:
                return AdViewModel$showAdWithSimpleCallback$4.invoke$lambda$0((AdViewModel) this.viewModelContext, (Function0) this.actionPayload);
            case 4:
                return AdViewModel.onInterstitialDismissed((AdViewModel) this.viewModelContext, (Function0) this.actionPayload);
            default:
                return StoreViewModel$1$1$1.invokeSuspend$lambda$1((StoreViewModel) this.viewModelContext, (FirebaseUser) this.actionPayload);
        }
    }

    /**
     * Same fields with the parameter order swapped; its typed parameters suit only cases 0 to 4.
     */
    public DeferredViewModelAction(Function0 function0, AdViewModel adViewModel, int i) {
        this.actionType = i;
        this.actionPayload = function0;
        this.viewModelContext = adViewModel;
    }
}
