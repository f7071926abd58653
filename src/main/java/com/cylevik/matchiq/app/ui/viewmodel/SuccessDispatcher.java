/*
 * Tasks success listener that forwards the stored Function1 together with the task result to one
 * of two QuizBattleViewModel handlers, chosen by acknowledgementType.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class SuccessDispatcher implements OnSuccessListener {

    public final int acknowledgementType;

    public final Function1 resultHandler;

    public SuccessDispatcher(int i, Function1 function1) {
        this.acknowledgementType = i;
        this.resultHandler = function1;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object destQID) {
        // Type 0 requires the stored function to be a PruneResultMapper, and any other type
        // requires a RoutingFunction; otherwise the cast throws ClassCastException.
        switch (this.acknowledgementType) {
            case 0:
                QuizBattleViewModel$pruneOldMatches$1.invokeSuspend$lambda$0((PruneResultMapper) this.resultHandler, destQID);
                return;
            default:
                QuizBattleViewModel.awardWinnerCoinsViaCloud$lambda$0((RoutingFunction) this.resultHandler, destQID);
                return;
        }
    }
}
