/*
 * The constructor that runs sets kind. The (QuizBattleViewModel, n_2) constructor sets 0, which
 * leads to dismissAndOpenPurchase. The (n_2, b0_2) constructor sets 1, which leads to
 * resultsScreenContent.
 */
package com.cylevik.matchiq.app.ui.screen.results;

import V.b0_2;

import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel;

import r7.a_2;

import t2.n_2;

public final class ResultsTimelineSupplier implements a_2 {
   public final int kind;
   /**
    * This holds either a QuizBattleViewModel or a b0_2, and the casts in invoke match only because
    * each constructor fixes kind together with subject.
    */
   public final Object subject;
   public final n_2 session;

   public ResultsTimelineSupplier(QuizBattleViewModel subject, n_2 session) {
      this.kind = 0;
      this.subject = subject;
      this.session = session;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return ResultsScreenKt$ResultsScreen$14$1.dismissAndOpenPurchase((QuizBattleViewModel)this.subject, this.session);
         default:
            return ResultsScreenKt.resultsScreenContent(this.session, (b0_2)this.subject);
      }
   }

   public ResultsTimelineSupplier(n_2 session, b0_2 subject) {
      this.kind = 1;
      this.session = session;
      this.subject = subject;
   }
}
