/*
 * This zero-argument invoke hands the captured quiz view model to one of seven results-screen
 * actions chosen by kind. The actions' names cover timeline unlock callbacks, dialog dismissals,
 * the consolation prize and the action buttons.
 */
package com.cylevik.matchiq.app.ui.screen.results;

import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel;

import r7.a_2;

public final class ResultsViewModelSupplier implements a_2 {
   public final int kind;
   /**
    * This is the only captured value, and every branch receives it with no other argument.
    */
   public final QuizBattleViewModel model;

   public ResultsViewModelSupplier(QuizBattleViewModel model, int kind) {
      this.kind = kind;
      this.model = model;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return ResultsScreenKt$AnswerTimelineSection$1$4.unlockTimelineCallback(this.model);
         case 1:
            return ResultsScreenKt$CollapsibleAnswerTimelineCard$1$1$3$1$3.unlockTimelineCallback(this.model);
         case 2:
            return ResultsScreenKt$ResultsScreen$14$1.dismissNotEnoughCoinsDialog(this.model);
         case 3:
            return ResultsScreenKt$ResultsScreen$9$3.dismissPostGameAdReward(this.model);
         case 4:
            return ResultsScreenKt.enhancedActionButtonsAction(this.model);
         case 5:
            return ResultsScreenKt.grantConsolationPrizeAction(this.model);
         // Kind 6 and any out-of-range value call resultsScreenLambda64.
         default:
            return ResultsScreenKt.resultsScreenLambda64(this.model);
      }
   }
}
