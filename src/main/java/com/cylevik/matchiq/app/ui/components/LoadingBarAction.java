/*
 * Captures one float and on invoke returns the result of passing it to a static helper picked by
 * mode. Mode 0 calls MatchLoadingBarKt.identity and any other mode calls
 * FeaturedContentGridKt.identityFloat.
 */
package com.cylevik.matchiq.app.ui.components;

import com.cylevik.matchiq.app.ui.components.homeScreen.FeaturedContentGridKt;

public final class LoadingBarAction implements r7.a_2 {
    // selects which helper invoke() calls
    public final int mode;
    public final float progress;

    public LoadingBarAction(float f, int n) {
        this.mode = n;
        this.progress = f;
    }

    @Override
    public Object invoke() {
        // Only 0 skips default; a mode of 1 or higher uses the featured-grid helper.
        switch (this.mode) {
            default: {
                float f = this.progress;
                return FeaturedContentGridKt.identityFloat(f);
            }
            case 0: 
        }
        float f = this.progress;
        return MatchLoadingBarKt.identity(f);
    }
}
