/*
 * Implements the two-argument e_2 invoke by unpacking an l_2 value and an Integer. It passes them,
 * after the stored title, subtitle, h0.r_2, width and height, to one of two functions.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds;

import V.l_2;

import com.cylevik.matchiq.app.ui.components.homeScreen.four_modes.GameModeHubComponentsKt;

import r7.e_2;

public final class ModeHubBackground implements e_2 {
    public final int selector;
    public final String title;
    public final String subtitle;
    public final h0.r_2 background;
    public final int width;
    public final int height;

    public ModeHubBackground(String title, String subtitle, h0.r_2 background, int width, int height, int selector) {
        this.selector = selector;
        this.title = title;
        this.subtitle = subtitle;
        this.background = background;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.selector) {
            case 0:
                l_2 composer = (l_2) first;
                // The second argument is unboxed, so a null there throws NullPointerException
                // before either target runs.
                int changed = ((Integer) second).intValue();
                return MatchIQVisualsKt.titleWithIntroRestart(this.title, this.subtitle, this.background, this.width, this.height, (l_2) composer, changed);
            // Every selector except 0 reaches this branch. Both branches receive the stored fields
            // in the same order, so only the target differs.
            default:
                l_2 composer2 = (l_2) first;
                int changed2 = ((Integer) second).intValue();
                return GameModeHubComponentsKt.updateGameModeStatItem(this.title, this.subtitle, this.background, this.width, this.height, (l_2) composer2, changed2);
        }
    }
}
