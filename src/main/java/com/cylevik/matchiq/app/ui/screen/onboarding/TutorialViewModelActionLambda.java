/*
 * Turns one TutorialViewModel into four no-argument callbacks for the interactive tutorial screen.
 * Kinds 0, 1 and 2 pick the action, event and update handlers, and every other kind picks the
 * request handler. Each handler receives the same view model, and invoke() returns its result.
 */
package com.cylevik.matchiq.app.ui.screen.onboarding;

import com.cylevik.matchiq.app.ui.viewmodel.TutorialViewModel;

import kotlin.jvm.functions.Function0;

public final class TutorialViewModelActionLambda implements Function0 {
    // Selects which body invoke() runs.
    public final int kind;
    /**
     * Shared by all kinds, and kept reachable for as long as the callback itself is.
     */
    public final TutorialViewModel viewModel;

    public TutorialViewModelActionLambda(TutorialViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                TutorialViewModel tutorialViewModel = viewModel;
                return InteractiveTutorialScreenKt.onTutorialAction(tutorialViewModel);
            }
            case 1: {
                TutorialViewModel tutorialViewModel = viewModel;
                return InteractiveTutorialScreenKt.onTutorialEvent(tutorialViewModel);
            }
            case 2: {
                TutorialViewModel tutorialViewModel = viewModel;
                return InteractiveTutorialScreenKt.onTutorialUpdate(tutorialViewModel);
            }
            // Reached for kind 3, and also for negative or larger values, since nothing checks the
            // range.
            default: {
                TutorialViewModel tutorialViewModel = viewModel;
                return InteractiveTutorialScreenKt.onTutorialRequest(tutorialViewModel);
            }
        }
    }
}
