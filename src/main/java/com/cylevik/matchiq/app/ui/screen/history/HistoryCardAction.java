/*
 * Zero-argument action for match history cards that passes its two stored objects to one of three
 * handlers. Both fields are typed Object so that one class can carry a different pair for each
 * variant.
 */
package com.cylevik.matchiq.app.ui.screen.history;

import D.F_2;

import V.b0_2;

import com.cylevik.matchiq.app.ui.viewmodel.MatchHistoryViewModel;

public final class HistoryCardAction implements r7.a_2 {
    public final int variant;
    public final Object viewModel;
    public final Object item;

    public HistoryCardAction(int variant, Object obj, Object obj2) {
        this.variant = variant;
        this.viewModel = obj;
        this.item = obj2;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 1 need a MatchHistoryViewModel and a MatchHistoryItem. Any other variant
        // reads the same fields as an F_2 and a b0_2 for shouldLoadMore, so the constructor
        // arguments must match the variant or these casts throw.
        switch (this.variant) {
            case 0:
                return MatchHistoryScreenKt$MatchHistoryCard$2.requestFriend((MatchHistoryViewModel) this.viewModel, (MatchHistoryItem) this.item);
            case 1:
                return MatchHistoryScreenKt$MatchHistoryCard$2$2$1$8.unlockMatchClick((MatchHistoryViewModel) this.viewModel, (MatchHistoryItem) this.item);
            default:
                return MatchHistoryScreenKt.shouldLoadMore((F_2) this.viewModel, (b0_2) this.item);
        }
    }
}
