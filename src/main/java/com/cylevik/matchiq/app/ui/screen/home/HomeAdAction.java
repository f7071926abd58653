/*
 * Zero-argument home-screen action that passes a Context, a stored state and two Object fields to
 * one of two handlers. The Object fields change meaning with the variant.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import V.b0_2;

import android.content.Context;

import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel;

import kotlinx.coroutines.CoroutineScope;

import t2.n_2;

public final class HomeAdAction implements r7.a_2 {
    public final int variant;
    public final Object scope;
    public final Context context;
    public final Object source;
    public final b0_2 state;

    public HomeAdAction(Object obj, Context context, Object obj2, b0_2 mutableBoolState, int variant) {
        this.variant = variant;
        this.scope = obj;
        this.context = context;
        this.source = obj2;
        this.state = mutableBoolState;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Object obj = this.scope;
        Context context = this.context;
        b0_2 mutableBoolState = this.state;
        Object obj2 = this.source;
        // Variant 0 reads scope as a CoroutineScope and source as an n_2 for onPlayDailySoloRetry.
        // Any other variant reads scope as an AdViewModel and source as a UserViewModel for
        // showHeartRefillAd. A mismatched pairing throws ClassCastException here, not at
        // construction.
        switch (variant) {
            case 0:
                return HomeScreenKt$HomeScreen$12.onPlayDailySoloRetry((CoroutineScope) obj, context, (n_2) obj2, mutableBoolState);
            default:
                return HomeScreenKt$HomeScreen$12$1$7.showHeartRefillAd((AdViewModel) obj, context, (UserViewModel) obj2, mutableBoolState);
        }
    }
}
