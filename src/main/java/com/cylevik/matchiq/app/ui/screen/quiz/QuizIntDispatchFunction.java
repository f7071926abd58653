/*
 * This stateless one-argument invoke maps each kind to a static screen helper and casts the
 * argument to E_2, J_2 or Integer to suit that helper. Kinds 0–5, 10 and 11 feed navigation
 * helpers, and kinds 6–9, 12 and the default branch take an Integer. A caller must pass the
 * argument type its kind expects, or the cast throws ClassCastException.
 */
package com.cylevik.matchiq.app.ui.screen.quiz;

import r7.c_2;

import t2.E_2;
import t2.J_2;

public final class QuizIntDispatchFunction implements c_2 {
   /**
    * This is the only field, so two instances with the same kind behave identically.
    */
   public final int kind;

   public QuizIntDispatchFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object var1) {
      switch (this.kind) {
         case 0:
            return QuizBattleScreenKt$QuizBattleScreen$11$1.navigateHome((E_2)var1);
         case 1:
            return QuizBattleScreenKt$QuizBattleScreen$11$1.clearPopUpInclusive((J_2)var1);
         case 2:
            return QuizBattleScreenKt$QuizBattleScreen$12$1.setPopUpInclusive((J_2)var1);
         case 3:
            return QuizBattleScreenKt$QuizBattleScreen$12$1.navigateToQuizBattle((E_2)var1);
         case 4:
            return QuizBattleScreenKt$QuizBattleScreen$14.setPopUpInclusive((J_2)var1);
         case 5:
            return QuizBattleScreenKt$QuizBattleScreen$14.navigateHomeClearingBackStack((E_2)var1);
         case 6:
            // Kinds 6 through 9, 12 and the default branch cast to Integer, so a non-Integer
            // argument throws ClassCastException here.
            return QuizBattleScreenKt.negateInt((Integer)var1);
         case 7:
            return QuizBattleScreenKt.negateOffset((Integer)var1);
         case 8:
            return QuizBattleScreenKt.identityIntC((Integer)var1);
         case 9:
            return QuizBattleScreenKt.identityOffset((Integer)var1);
         case 10:
            return QuizBattleScreenKt.setPopUpToInclusive((J_2)var1);
         case 11:
            return QuizBattleScreenKt.navigateHomeOptions((E_2)var1);
         case 12:
            return QuizBattleScreenKt.identityIntA((Integer)var1);
         // Kind 13 and any value above it or below 0 reach identityIntB.
         default:
            return QuizBattleScreenKt.identityIntB((Integer)var1);
      }
   }
}
