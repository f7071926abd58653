/*
 * Single-argument callback with no captured state. Variant 0 draws the card's canvas gradient from
 * a q0.e_2 argument; any other variant passes an Integer to halveOffset.
 */
package com.cylevik.matchiq.app.ui.screen.history;

public final class MatchHistoryCardLambda implements r7.c_2 {
    public final int variant;

    public MatchHistoryCardLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return MatchHistoryScreenKt$MatchHistoryCard$2.drawCanvasGradient((q0.e_2) obj);
            default:
                return MatchHistoryScreenKt.halveOffset((Integer) obj);
        }
    }
}
