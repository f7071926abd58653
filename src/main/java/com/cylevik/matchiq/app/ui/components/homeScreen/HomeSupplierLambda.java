/*
 * Stores two objects with a kind and, on invoke, casts them for one of three no-argument targets:
 * two b0_2 values for the offers carousel handler at kind 0, an Activity and an AdViewModel for
 * DailyRewardsSectionKt.b at kind 1, and a Function1 with a GameMode for ModeSelectionDropdownKt.a
 * at any other kind. The casts run only inside invoke, so a wrong pairing fails there, not at
 * construction.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

import V.b0_2;

import android.app.Activity;

import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel;

import r7.Function0;
import r7.Function1;

public final class HomeSupplierLambda implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public HomeSupplierLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return Home_Screen_3d_carouselKt$EnhancedDynamicOffersCarousel$7$1$1$1.b((b0_2) first, (b0_2) second);
            }
            case 1: {
                return DailyRewardsSectionKt.b((Activity) first, (AdViewModel) second);
            }
            default: {
                return ModeSelectionDropdownKt.a((Function1) first, (GameMode) second);
            }
        }
    }
}
