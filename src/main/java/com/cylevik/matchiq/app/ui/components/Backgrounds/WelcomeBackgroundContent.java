/*
 * Implements the two-argument e_2 invoke for three targets: the store vault background, the daily
 * solo heart display and the welcome floating particle. Each receives the stored width, height and
 * h0.r_2 along with the unpacked l_2 value and Integer. The four-argument constructor fixes
 * selector 1, while the five-argument one takes any selector.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds;

import V.l_2;

import com.cylevik.matchiq.app.ui.screen.dailySolo.DailySoloChallengeScreenKt;
import com.cylevik.matchiq.app.ui.screen.welcome.WelcomeScreenKt;

import r7.e_2;

public final class WelcomeBackgroundContent implements e_2 {
    public final int selector;
    public final h0.r_2 background;
    public final int width;
    public final int height;
    /**
     * Not passed next to width and height: every target takes it after the l_2 value, just ahead
     * of the changed int.
     */
    public final int padding;

    public WelcomeBackgroundContent(int width, int height, int padding, int selector, h0.r_2 background) {
        this.selector = selector;
        this.background = background;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Selector 0 picks the store vault and 1 the heart display, while any other value picks
        // the floating particle. A null or non-Integer second argument fails at the unboxing.
        switch (this.selector) {
            case 0:
                l_2 composer = (l_2) first;
                int changed = ((Integer) second).intValue();
                int height = this.height;
                int padding = this.padding;
                h0.r_2 background = this.background;
                return StoreArenaBackgroundKt.reapplyStoreVaultBackground(this.width, height, background, composer, padding, changed);
            case 1:
                l_2 composer2 = (l_2) first;
                int changed2 = ((Integer) second).intValue();
                int height2 = this.height;
                int padding2 = this.padding;
                return DailySoloChallengeScreenKt.showHeartDisplay(this.width, height2, this.background, (l_2) composer2, padding2, changed2);
            default:
                l_2 composer3 = (l_2) first;
                int changed3 = ((Integer) second).intValue();
                int height3 = this.height;
                int padding3 = this.padding;
                h0.r_2 background3 = this.background;
                return WelcomeScreenKt.invokeFloatingParticle(this.width, height3, background3, (l_2) composer3, padding3, changed3);
        }
    }

    /**
     * Fixes selector 1, so instances built here always reach showHeartDisplay.
     */
    public WelcomeBackgroundContent(int width, int height, int padding, h0.r_2 background) {
        this.selector = 1;
        this.width = width;
        this.background = background;
        this.height = height;
        this.padding = padding;
    }
}
