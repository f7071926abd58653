/*
 * The stored source is a Context for kind 0 and an a_2 for any other kind. The matching helper
 * receives it after a cast that throws ClassCastException if the pairing is wrong.
 */
package com.cylevik.matchiq.app.ui.screen.results;

import android.content.Context;

import r7.a_2;

public final class ResultsContextSupplier implements a_2 {
   public final int kind;
   public final Object source;

   public ResultsContextSupplier(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return ResultsScreenKt.resultsScreenFor((Context)this.source);
         default:
            return ResultsScreenKt.invokeCallback((a_2)this.source);
      }
   }
}
