/*
 * Binds a view model and several captured objects to one of two practice-screen actions: kind 0
 * toggles translation of the current question, and kind 1 handles the next-question click with its
 * ad handling. The view model field is typed only as ViewModel and the capture slots as Object, so
 * each branch casts them back to the types its constructor stored.
 */
package com.cylevik.matchiq.app.ui.screen.practice;

import V.X0_2;
import V.b0_2;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.practice.PracticeViewModel;

import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.TranslationViewModel;

import kotlin.jvm.functions.Function0;

public final class PracticeScreenActionLambda implements Function0 {
    // Selects which body invoke() runs.
    public final int kind;
    /**
     * A TranslationViewModel for kind 0 and a PracticeViewModel for kind 1. Only the constructor
     * used keeps this consistent with kind.
     */
    public final ViewModel viewModel;
    public final Object firstCapture;
    public final Object secondCapture;
    public final Object thirdCapture;
    public final X0_2 state;

    /**
     * Kind 0 stores two X0_2 values (state and firstCapture) and two b0_2 values. invoke() passes
     * state before firstCapture, then the two b0_2 values in the order given.
     */
    public PracticeScreenActionLambda(TranslationViewModel viewModel, X0_2 state, X0_2 firstCapture, b0_2 secondCapture, b0_2 thirdCapture) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.state = state;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.thirdCapture = thirdCapture;
    }

    /**
     * Kind 1 puts the Activity, AdViewModel and Context into the three capture slots in that
     * order, and passes the X0_2 state last.
     */
    public PracticeScreenActionLambda(PracticeViewModel viewModel, Activity activity, AdViewModel adViewModel, Context context, X0_2 state) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.firstCapture = activity;
        this.secondCapture = adViewModel;
        this.thirdCapture = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                TranslationViewModel translationViewModel = (TranslationViewModel) viewModel;
                X0_2 currentTarget = state;
                X0_2 currentTranslatedQuestion = (X0_2) firstCapture;
                b0_2 isTranslationActive = (b0_2) secondCapture;
                b0_2 isEnglishActive = (b0_2) thirdCapture;
                return PracticeScreenKt$PracticeScreen$13$5$1$1$1.toggleTranslation(translationViewModel, currentTarget, currentTranslatedQuestion, isTranslationActive, isEnglishActive);
            }
            // Reached only through the second constructor, since neither constructor sets any kind
            // besides 0 and 1.
            default: {
                PracticeViewModel practiceViewModel = (PracticeViewModel) viewModel;
                Activity activity = (Activity) firstCapture;
                AdViewModel adViewModel = (AdViewModel) secondCapture;
                Context context = (Context) thirdCapture;
                X0_2 state = this.state;
                return PracticeScreenKt$PracticeScreen$13$5$1$1$6$1.handleNextClick(practiceViewModel, activity, adViewModel, context, state);
            }
        }
    }
}
