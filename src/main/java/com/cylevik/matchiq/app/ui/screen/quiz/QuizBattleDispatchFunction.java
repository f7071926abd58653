/*
 * Routes a one-argument invoke call to one of two screen helpers chosen by the kind code fixed at
 * construction, casting the stored target to whatever that branch expects.
 */
package com.cylevik.matchiq.app.ui.screen.quiz;

import V.G_2;

import com.cylevik.matchiq.app.util.SoundManager;

import o0.y_2;

import r7.c_2;

public final class QuizBattleDispatchFunction implements c_2 {
   public final int kind;
   public final Object target;

   public QuizBattleDispatchFunction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object var1) {
      switch (this.kind) {
         case 0:
            return QuizBattleScreenKt.onDisposeBattleMusic((SoundManager)this.target, (G_2)var1);
         default:
            // Any kind other than 0 lands here, so target must be a u.G_2 and the argument a y_2,
            // or the casts throw ClassCastException.
            return QuizBattleVisualsKt.applyPulseScale((u.G_2)this.target, (y_2)var1);
      }
   }
}
