/*
 * One-argument callback for the practice question card and translation. Kinds 0 and 1 pass an X0_2
 * together with the y_2 graphics layer argument to two scale functions, and any other kind
 * forwards the String argument to the translation view model.
 */
package com.cylevik.matchiq.app.ui.screen.practice;

import V.X0_2;

import com.cylevik.matchiq.app.ui.viewmodel.TranslationViewModel;

import o0.y_2;

import kotlin.jvm.functions.Function1;

public final class PracticeTranslationLambda implements Function1 {
    // Selects which body invoke() runs.
    public final int kind;
    /**
     * An X0_2 for kinds 0 and 1 and a TranslationViewModel otherwise.
     */
    public final Object captured;

    public PracticeTranslationLambda(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * The argument's type also depends on kind: a y_2 for 0 and 1 and a String otherwise, or the
     * cast fails.
     */
    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                X0_2 source = (X0_2) captured;
                y_2 graphicsLayer = (y_2) p1;
                return PracticeScreenKt$PracticeQuestionCard$1.applyScaleGraphicsLayer(source, graphicsLayer);
            }
            case 1: {
                X0_2 state = (X0_2) captured;
                y_2 graphicsLayer = (y_2) p1;
                return PracticeScreenKt.graphicsLayerScale(state, graphicsLayer);
            }
            default: {
                TranslationViewModel viewModel = (TranslationViewModel) captured;
                String target = (String) p1;
                return PracticeScreenKt.practiceScreenTranslate(viewModel, target);
            }
        }
    }
}
