/*
 * This stateless zero-argument invoke returns the result of one of three no-argument helpers. Kind
 * 0 calls unit, kind 1 calls collapsibleCardHeader, and any other value calls
 * arenaHeadToHeadCardUnit.
 */
package com.cylevik.matchiq.app.ui.screen.results;

import r7.a_2;

public final class ResultsSupplier implements a_2 {
   public final int kind;

   public ResultsSupplier(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return ComposableSingletons$ResultsScreenKt$1.unit();
         case 1:
            return ResultsScreenKt.collapsibleCardHeader();
         default:
            return ResultsScreenKt.arenaHeadToHeadCardUnit();
      }
   }
}
