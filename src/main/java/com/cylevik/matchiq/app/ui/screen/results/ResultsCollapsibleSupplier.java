/*
 * This zero-argument invoke forwards a captured index, battle state and view model either to
 * selectReviewQuestion (kind 0) or to answerTimelineSection (any other kind).
 */
package com.cylevik.matchiq.app.ui.screen.results;

import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleState;
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel;

import r7.a_2;

public final class ResultsCollapsibleSupplier implements a_2 {
   public final int kind;
   /**
    * Both branches pass this first, ahead of the state and the model.
    */
   public final int index;
   public final QuizBattleState state;
   public final QuizBattleViewModel model;

   public ResultsCollapsibleSupplier(int index, QuizBattleState state, QuizBattleViewModel model, int kind) {
      this.kind = kind;
      this.index = index;
      this.state = state;
      this.model = model;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            QuizBattleViewModel model1 = this.model;
            return ResultsScreenKt$CollapsibleAnswerTimelineCard$1$1$3.selectReviewQuestion(this.index, this.state, model1);
         // Any kind other than 0, including out-of-range codes, calls answerTimelineSection with
         // the same three values.
         default:
            QuizBattleState state1 = this.state;
            QuizBattleViewModel model = this.model;
            return ResultsScreenKt.answerTimelineSection(this.index, state1, model);
      }
   }
}
