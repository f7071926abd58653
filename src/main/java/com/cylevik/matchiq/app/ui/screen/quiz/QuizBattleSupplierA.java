/*
 * This zero-argument invoke hands the stored view model and n_2 session to one of two
 * navigateHomeAndClearError helpers, picked by kind.
 */
package com.cylevik.matchiq.app.ui.screen.quiz;

import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel;

import r7.a_2;

import t2.n_2;

public final class QuizBattleSupplierA implements a_2 {
   public final int kind;
   public final n_2 session;
   public final QuizBattleViewModel model;

   public QuizBattleSupplierA(n_2 session, QuizBattleViewModel model, int kind) {
      this.kind = kind;
      this.session = session;
      this.model = model;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return QuizBattleScreenKt$QuizBattleScreen$14.navigateHomeAndClearError(this.model, this.session);
         // Every kind except 0 takes this branch, including negative or otherwise unlisted codes.
         default:
            return QuizBattleScreenKt.navigateHomeAndClearError(this.model, this.session);
      }
   }
}
