/*
 * This zero-argument invoke casts its single stored target per kind. Kinds 0 and 1 treat it as a
 * QuizBattleViewModel for the emote panel helpers, and any other kind treats it as an n_2 for
 * popBackStack.
 */
package com.cylevik.matchiq.app.ui.screen.quiz;

import com.cylevik.matchiq.app.ui.viewmodel.QuizBattleViewModel;

import r7.a_2;

import t2.n_2;

public final class QuizBattleSupplierB implements a_2 {
   public final int kind;
   public final Object target;

   public QuizBattleSupplierB(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return QuizBattleScreenKt$QuizBattleScreen$16$1$4.onToggleEmotePanel((QuizBattleViewModel)this.target);
         case 1:
            return QuizBattleScreenKt.onEmotePanelToggle((QuizBattleViewModel)this.target);
         // A target that does not match the kind fails here with ClassCastException when invoke is
         // called, not when the instance is built.
         default:
            return QuizBattleScreenKt$QuizBattleScreen$16$1$1$4$1.popBackStack((n_2)this.target);
      }
   }
}
