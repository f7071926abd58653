/*
 * This one-argument invoke combines a captured target with the call argument, casting both per
 * kind. The target becomes a String, G_2, TranslationViewModel or o0.C_2, and the argument an E_2,
 * e_2, String or q0.c_2. A kind paired with the wrong target type fails only on the first invoke.
 */
package com.cylevik.matchiq.app.ui.screen.results;

import com.cylevik.matchiq.app.ui.viewmodel.TranslationViewModel;

import q0.e_2;

import r7.c_2;

import t2.E_2;

import u.G_2;

public final class ResultsPairFunction implements c_2 {
   public final int kind;
   public final Object target;

   public ResultsPairFunction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object var1) {
      switch (this.kind) {
         case 0:
            return ResultsScreenKt$ResultsScreen$9$4$1.popUpToRoute((String)this.target, (E_2)var1);
         case 1:
            return ResultsScreenKt.drawPlayerSideGlow((G_2)this.target, (e_2)var1);
         case 2:
            // Here the argument must be a String, passed to selectLanguage after the translation
            // view model.
            return ResultsScreenKt.selectLanguage((TranslationViewModel)this.target, (String)var1);
         default:
            return ResultsScreenKt.arenaHeadToHeadCard((o0.C_2)this.target, (q0.c_2)var1);
      }
   }
}
