/*
 * This two-argument invoke takes an l_2 and an Integer and calls one of three results helpers. It
 * passes the captured battle state, flag, h0.r_2 list state, index and count ahead of those two
 * arguments. Kinds 0 and 1 pick the two streakAnalyticsCard variants, and any other value picks
 * playerStatsHighlights.
 */
package com.cylevik.matchiq.app.ui.screen.results;

import V.l_2;

import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleState;

import r7.e_2;

public final class ResultsTimelineFunction implements e_2 {
   public final int kind;
   public final QuizBattleState state;
   /**
    * This is forwarded unchanged as the second argument of every helper.
    */
   public final boolean flag;
   public final h0.r_2 listState;
   public final int index;
   public final int count;

   public ResultsTimelineFunction(QuizBattleState state, boolean flag, h0.r_2 listState, int index, int count, int kind) {
      this.kind = kind;
      this.state = state;
      this.flag = flag;
      this.listState = listState;
      this.index = index;
      this.count = count;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      switch (this.kind) {
         case 0: {
            l_2 composer = (l_2)var1;
            // This unboxes the second argument, so a null throws NullPointerException.
            int intValue = (Integer)var2;
            return ResultsScreenKt.streakAnalyticsCard(this.state, this.flag, this.listState, this.index, this.count, composer, intValue);
         }
         case 1: {
            l_2 composer = (l_2)var1;
            int intValue = (Integer)var2;
            return ResultsScreenKt.streakAnalyticsCard2(this.state, this.flag, this.listState, this.index, this.count, composer, intValue);
         }
         // Kind 2 and any other unlisted value fall through to playerStatsHighlights.
         default: {
            l_2 composer = (l_2)var1;
            int intValue = (Integer)var2;
            return ResultsScreenKt.playerStatsHighlights(this.state, this.flag, this.listState, this.index, this.count, composer, intValue);
         }
      }
   }
}
