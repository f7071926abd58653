/*
 * This two-argument invoke forwards seven captured values (session, title, three view models and
 * an index pair) plus the l_2 and Integer it receives. The values go either to resultsScreenBody
 * (kind 0) or to ResultsScreenUpdate (any other kind). Both branches pass identical arguments in
 * identical order, and the final fields cannot change after construction.
 */
package com.cylevik.matchiq.app.ui.screen.results;

import V.l_2;

import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.TranslationViewModel;

import r7.e_2;

import t2.n_2;

public final class ResultsSummaryFunction implements e_2 {
   public final int kind;
   public final n_2 session;
   public final String title;
   public final QuizBattleViewModel model;
   public final AdViewModel adModel;
   public final TranslationViewModel translationModel;
   /**
    * Both bounds are stored exactly as given, and this class does not compare or check them.
    */
   public final int startIndex;
   public final int endIndex;

   public ResultsSummaryFunction(n_2 session, String title, QuizBattleViewModel model, AdViewModel adModel, TranslationViewModel translationModel, int startIndex, int endIndex, int kind) {
      this.kind = kind;
      this.session = session;
      this.title = title;
      this.model = model;
      this.adModel = adModel;
      this.translationModel = translationModel;
      this.startIndex = startIndex;
      this.endIndex = endIndex;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      switch (this.kind) {
         case 0: {
            l_2 composer = (l_2)var1;
            // Unboxing the second argument throws NullPointerException if it is null.
            int intValue = (Integer)var2;
            return ResultsScreenKt.resultsScreenBody(this.session, this.title, this.model, this.adModel, this.translationModel, this.startIndex, this.endIndex, composer, intValue);
         }
         default: {
            l_2 composer = (l_2)var1;
            int intValue = (Integer)var2;
            return ResultsScreenKt.ResultsScreenUpdate(this.session, this.title, this.model, this.adModel, this.translationModel, this.startIndex, this.endIndex, composer, intValue);
         }
      }
   }
}
