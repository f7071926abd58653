/*
 * Binds one PracticeViewModel into a no-argument callback for six practice-screen operations
 * chosen by kind. They are dismissing ad loading, resetting and proceeding, proceeding, loading
 * the next question, reloading the question, and a general view model action. Each branch only
 * forwards the view model and returns the handler's result.
 */
package com.cylevik.matchiq.app.ui.screen.practice;

import app.practice.PracticeViewModel;

import kotlin.jvm.functions.Function0;

public final class PracticeScreenThunkLambda implements Function0 {
    // Selects which body invoke() runs.
    public final int kind;
    public final PracticeViewModel viewModel;

    /**
     * Kind is not range-checked here.
     */
    public PracticeScreenThunkLambda(PracticeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                PracticeViewModel viewModel = this.viewModel;
                return PracticeScreenKt$PracticeScreen$13$5$1$1$5$1.dismissAdLoading(viewModel);
            }
            case 1: {
                PracticeViewModel viewModel = this.viewModel;
                return PracticeScreenKt$PracticeScreen$13$5$1$1$6$1.resetAndProceed(viewModel);
            }
            case 2: {
                PracticeViewModel viewModel = this.viewModel;
                return PracticeScreenKt$PracticeScreen$13$5$1$1$6$1.proceed(viewModel);
            }
            case 3: {
                PracticeViewModel viewModel = this.viewModel;
                return PracticeScreenKt$PracticeScreen$7.loadNextQuestion(viewModel);
            }
            case 4: {
                PracticeViewModel viewModel = this.viewModel;
                return PracticeScreenKt$PracticeScreen$8.reloadQuestion(viewModel);
            }
            // Handles kind 5 and also every value outside 0 to 4; for example, 7 or -1 also run
            // practiceViewModelAction.
            default: {
                PracticeViewModel viewModel = this.viewModel;
                return PracticeScreenKt.practiceViewModelAction(viewModel);
            }
        }
    }
}
