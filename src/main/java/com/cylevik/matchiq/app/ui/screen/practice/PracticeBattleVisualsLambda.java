/*
 * Draw callback that fixes a corner radius, a stroke width and one shape or transition object,
 * then receives the draw scope as its single argument. Kind 0 draws the practice neon frame and
 * kind 1 the quiz neon border. Any other kind draws the sheen behind a component, driven by a G_2
 * transition.
 */
package com.cylevik.matchiq.app.ui.screen.practice;

import com.cylevik.matchiq.app.ui.screen.quiz.QuizBattleVisualsKt;

import q0.e_2;

import o0.o_2;

import kotlin.jvm.functions.Function1;

import u.G_2;

public final class PracticeBattleVisualsLambda implements Function1 {
    // Selects which body invoke() runs.
    public final int kind;
    /**
     * Both floats go unchanged, radius before width, to whichever drawing function runs.
     */
    public final float cornerRadius;
    public final float strokeWidth;
    /**
     * An o_2 for kinds 0 and 1 and a G_2 otherwise. Any other pairing fails at the cast in
     * invoke().
     */
    public final Object target;

    public PracticeBattleVisualsLambda(float cornerRadius, float strokeWidth, Object target, int kind) {
        this.kind = kind;
        this.cornerRadius = cornerRadius;
        this.strokeWidth = strokeWidth;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument is cast to e_2 in every branch, so each kind must be handed that draw scope
        // type.
        switch (kind) {
            case 0: {
                float cornerRadius = this.cornerRadius;
                float strokeWidth = this.strokeWidth;
                o_2 shape = (o_2) target;
                e_2 drawScope = (e_2) p1;
                return PracticeScreenKt.neonFrame(cornerRadius, strokeWidth, shape, drawScope);
            }
            case 1: {
                float cornerRadius = this.cornerRadius;
                float strokeWidth = this.strokeWidth;
                o_2 shape = (o_2) target;
                e_2 drawScope = (e_2) p1;
                return QuizBattleVisualsKt.drawNeonBorder(cornerRadius, strokeWidth, shape, drawScope);
            }
            default: {
                float cornerRadius = this.cornerRadius;
                float strokeWidth = this.strokeWidth;
                G_2 transition = (G_2) target;
                e_2 drawScope = (e_2) p1;
                return QuizBattleVisualsKt.drawSheenBehind(cornerRadius, strokeWidth, transition, drawScope);
            }
        }
    }
}
