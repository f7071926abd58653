/*
 * This zero-argument invoke passes the captured ad view model, Android Context and quiz view
 * model, in that order, to one of two showAdThenUnlock helpers chosen by kind. One helper belongs
 * to the answer timeline section and the other to the collapsible timeline card.
 */
package com.cylevik.matchiq.app.ui.screen.results;

import android.content.Context;

import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel;

import r7.a_2;

public final class ResultsAdSupplier implements a_2 {
   public final int kind;
   public final AdViewModel adModel;
   /**
    * The reference is held for as long as this instance lives, so whatever Context is passed in
    * stays reachable through it.
    */
   public final Context context;
   public final QuizBattleViewModel model;

   public ResultsAdSupplier(AdViewModel adModel, Context context, QuizBattleViewModel model, int kind) {
      this.kind = kind;
      this.adModel = adModel;
      this.context = context;
      this.model = model;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // The fields are copied to locals before the call, and both branches pass the same
            // three values, differing only in which helper receives them.
            AdViewModel adModel1 = this.adModel;
            Context context1 = this.context;
            QuizBattleViewModel model1 = this.model;
            return ResultsScreenKt$AnswerTimelineSection$1$4.showAdThenUnlock(adModel1, context1, model1);
         default:
            AdViewModel adModel = this.adModel;
            Context context = this.context;
            QuizBattleViewModel model = this.model;
            return ResultsScreenKt$CollapsibleAnswerTimelineCard$1$1$3$1$3.showAdThenUnlock(adModel, context, model);
      }
   }
}
