/*
 * This zero-argument invoke passes the captured n_2 session to one of three results-screen
 * helpers. Kinds 0 and 1 select specific helpers, and every other value selects
 * resultsScreenLambda74.
 */
package com.cylevik.matchiq.app.ui.screen.results;

import r7.a_2;

import t2.n_2;

public final class ResultsNavSupplier implements a_2 {
   public final int kind;
   public final n_2 session;

   public ResultsNavSupplier(n_2 session, int kind) {
      this.kind = kind;
      this.session = session;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return ResultsScreenKt.resultsScreenLambda78(this.session);
         case 1:
            return ResultsScreenKt.resultsScreenLambda70(this.session);
         default:
            return ResultsScreenKt.resultsScreenLambda74(this.session);
      }
   }
}
