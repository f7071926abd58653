/*
 * Zero-argument action with one stored target. It reads the target as a MatchHistoryViewModel to
 * load initial data when variant is 0, or as an n_2 for invokeNavigateBack otherwise.
 */
package com.cylevik.matchiq.app.ui.screen.history;

import com.cylevik.matchiq.app.ui.viewmodel.MatchHistoryViewModel;

import t2.n_2;

public final class MatchHistoryScreenAction implements r7.a_2 {
    public final int variant;
    public final Object target;

    /**
     * The target comes before the variant, and callers must pass an object whose type matches the
     * variant they choose.
     */
    public MatchHistoryScreenAction(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return MatchHistoryScreenKt$MatchHistoryScreen$2$1$1$3$1.invokeLoadInitialData((MatchHistoryViewModel) this.target);
            default:
                return MatchHistoryScreenKt.invokeNavigateBack((n_2) this.target);
        }
    }
}
