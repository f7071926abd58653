/*
 * Captures two ints and a G_2 and forwards them with invoke's argument to KineticTechDotsOverlay's
 * draw callback for variant 0 or to ConfettiOverlay's for any other variant, so one class serves
 * both the home-screen dots and the quiz confetti.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

import com.cylevik.matchiq.app.ui.screen.quiz.QuizBattleVisualsKt;

import q0.e_2;
import u.G_2;

import r7.c_2;

public final class DrawDotsLambda implements c_2 {
    // Selects which lambda invoke() forwards to.
    public final int variant;
    public final int firstValue;
    public final int secondValue;
    public final G_2 state;

    /**
     * variant is taken as given; for example 2 behaves like 1 and reaches ConfettiOverlay.
     */
    public DrawDotsLambda(int firstValue, int secondValue, G_2 state, int variant) {
        this.variant = variant;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                int first = this.firstValue;
                int second = this.secondValue;
                return Home_Screen_3d_carouselKt.KineticTechDotsOverlay$lambda$6(first, second, this.state, (e_2) obj);
            default:
                int first2 = this.firstValue;
                int second2 = this.secondValue;
                return QuizBattleVisualsKt.ConfettiOverlay$lambda$6(first2, second2, this.state, (e_2) obj);
        }
    }
}
