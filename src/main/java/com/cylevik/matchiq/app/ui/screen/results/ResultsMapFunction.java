/*
 * This stateless one-argument invoke casts its argument by kind and passes it to a results-screen
 * helper. Kinds 0 and 1 use navigation builders (E_2, J_2), kind 2 takes a Boolean, and kinds 3 to
 * 5 use drawing helpers.
 */
package com.cylevik.matchiq.app.ui.screen.results;

import l0.d_2;

import q0.e_2;

import r7.c_2;

import t2.E_2;
import t2.J_2;

public final class ResultsMapFunction implements c_2 {
   public final int kind;

   public ResultsMapFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object var1) {
      switch (this.kind) {
         case 0:
            return ResultsScreenKt$ResultsScreen$14$1$1$2$1$1$1.navigateHome((E_2)var1);
         case 1:
            return ResultsScreenKt$ResultsScreen$9$4$1.popUpToInclusive((J_2)var1);
         case 2:
            return ResultsScreenKt.streakLabel((Boolean)var1);
         case 3:
            return ResultsScreenKt.drawPlayerSideCanvas((e_2)var1);
         case 4:
            return ResultsScreenKt.buildArenaCardDrawing((d_2)var1);
         // Kind 5 and any other value reach drawArenaCanvas, which takes the same e_2 argument
         // type as kind 3.
         default:
            return ResultsScreenKt.drawArenaCanvas((e_2)var1);
      }
   }
}
