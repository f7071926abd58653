/*
 * Carries a winner id, an opponent id, an amount and a two-argument callback into a Tasks
 * completion listener, and on completion passes all four plus the finished task to
 * QuizBattleViewModel.awardWinnerCoinsViaCloud$lambda$1.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function2;

public final class QuizBattleTaskListener implements OnCompleteListener {

    public final Function2 awardCallback;

    public final int battleWinAmount;

    public final String winnerUid;

    public final String opponentUid;

    /**
     * Argument order matters: the first string becomes winnerUid and the second opponentUid.
     */
    public QuizBattleTaskListener(String str, String str2, int i, Function2 function2) {
        this.awardCallback = function2;
        this.winnerUid = str;
        this.opponentUid = str2;
        this.battleWinAmount = i;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        String str = this.opponentUid;
        QuizBattleViewModel.awardWinnerCoinsViaCloud$lambda$1(this.awardCallback, this.winnerUid, str, this.battleWinAmount, task);
    }
}
