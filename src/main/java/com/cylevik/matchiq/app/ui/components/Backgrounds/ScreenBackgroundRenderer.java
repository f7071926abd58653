package com.cylevik.matchiq.app.ui.components.Backgrounds;

import V.X0_2;

import o0.y_2;

/**
 * The expected type of the invoke value depends on the selector, so each case does its own cast.
 */
public final class ScreenBackgroundRenderer implements r7.c_2 {
    public final int selector;
    public final X0_2 state;

    public ScreenBackgroundRenderer(X0_2 state, int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0:
                q0.e_2 drawBehind = (q0.e_2) value;
                return LuckySpinScreen_backgroundKt$MatchIQLuckySpinBackground$1.drawCanvasContent(this.state, drawBehind);
            case 1:
                q0.e_2 drawBehind2 = (q0.e_2) value;
                return MatchHistoryScreen_backgroundKt$MatchIQMatchHistoryBackground$1.drawBackground(this.state, drawBehind2);
            // Every selector other than 0 and 1 expects a y_2 value rather than a q0.e_2.
            default:
                y_2 it = (y_2) value;
                return MatchIQVisualsKt.applyPulseScale(this.state, it);
        }
    }
}
