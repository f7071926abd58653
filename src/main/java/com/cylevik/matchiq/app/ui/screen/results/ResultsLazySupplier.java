/*
 * This zero-argument invoke gives one captured b0_2 to one of nine results-screen helpers, chosen
 * by kind 0 through 8.
 */
package com.cylevik.matchiq.app.ui.screen.results;

import V.b0_2;

import r7.a_2;

public final class ResultsLazySupplier implements a_2 {
   public final int kind;
   /**
    * Every branch shares this value, and only kind decides which helper reads it.
    */
   public final b0_2 state;

   /**
    * Kind comes before the state here, unlike most sibling classes, which put kind last, so
    * argument order matters when constructing.
    */
   public ResultsLazySupplier(int kind, b0_2 state) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return ResultsScreenKt.resultsScreenLambda76(this.state);
         case 1:
            return ResultsScreenKt.resultsScreenLambda80(this.state);
         case 2:
            return ResultsScreenKt.resultsScreenLambda82(this.state);
         case 3:
            return ResultsScreenKt.resultsScreenFooter(this.state);
         case 4:
            return ResultsScreenKt.resultsScreen(this.state);
         case 5:
            return ResultsScreenKt.resultsScreenUnit(this.state);
         case 6:
            return ResultsScreenKt.resultsScreenLambda66(this.state);
         case 7:
            return ResultsScreenKt.resultsScreenLambda68(this.state);
         // Kind 8 and any unlisted value, negatives included, call resultsScreenLambda72.
         default:
            return ResultsScreenKt.resultsScreenLambda72(this.state);
      }
   }
}
