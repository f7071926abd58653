/*
 * This two-argument invoke takes an l_2 and an Integer and calls one of four results-card helpers.
 * It passes the captured battle state, h0.r_2 list state, index and count first, followed by those
 * two arguments. Kinds 0 and 1 target the premium analytics variants, while 2 and the default
 * branch target the opponent insights variants.
 */
package com.cylevik.matchiq.app.ui.screen.results;

import V.l_2;

import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleState;

import r7.e_2;

public final class ResultsCardFunction implements e_2 {
   public final int kind;
   public final QuizBattleState state;
   public final h0.r_2 listState;
   /**
    * Index and count are fixed at construction and forwarded unchanged on every call.
    */
   public final int index;
   public final int count;

   public ResultsCardFunction(QuizBattleState state, h0.r_2 listState, int index, int count, int kind) {
      this.kind = kind;
      this.state = state;
      this.listState = listState;
      this.index = index;
      this.count = count;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      switch (this.kind) {
         case 0: {
            l_2 composer = (l_2)var1;
            // This unboxes the second argument, so a null throws NullPointerException and a
            // non-Integer throws ClassCastException.
            int intValue = (Integer)var2;
            return ResultsScreenKt.premiumAnalyticsCard2(this.state, this.listState, this.index, this.count, composer, intValue);
         }
         case 1: {
            l_2 composer = (l_2)var1;
            int intValue = (Integer)var2;
            return ResultsScreenKt.premiumAnalyticsCard(this.state, this.listState, this.index, this.count, composer, intValue);
         }
         case 2: {
            l_2 composer = (l_2)var1;
            int intValue = (Integer)var2;
            return ResultsScreenKt.OpponentInsightsCard2(this.state, this.listState, this.index, this.count, composer, intValue);
         }
         // Kind 3 and any other unlisted value fall through to opponentInsightsCard.
         default: {
            l_2 composer = (l_2)var1;
            int intValue = (Integer)var2;
            return ResultsScreenKt.opponentInsightsCard(this.state, this.listState, this.index, this.count, composer, intValue);
         }
      }
   }
}
