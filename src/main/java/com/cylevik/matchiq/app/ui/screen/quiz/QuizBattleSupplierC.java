/*
 * This zero-argument invoke passes one shared b0_2 to one of six screen helpers chosen by kind.
 * The helpers' names concern the rules dialog, emotes and translation onboarding.
 */
package com.cylevik.matchiq.app.ui.screen.quiz;

import V.b0_2;

import r7.a_2;

public final class QuizBattleSupplierC implements a_2 {
   public final int kind;
   /**
    * The same instance goes to whichever helper kind selects, and this class never reads it
    * itself.
    */
   public final b0_2 state;

   public QuizBattleSupplierC(int kind, b0_2 state) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return QuizBattleScreenKt$QuizBattleScreen$16$1$8.showRulesDialog(this.state);
         case 1:
            return QuizBattleScreenKt$QuizBattleScreen$16$4.dismissRulesDialog(this.state);
         case 2:
            return QuizBattleScreenKt$QuizBattleScreen$16$4$2.dismissRulesDialog(this.state);
         case 3:
            return QuizBattleScreenKt.hideOpponentEmote(this.state);
         case 4:
            return QuizBattleScreenKt.dismissTranslationOnboarding(this.state);
         // Kind 5 and any unlisted value, negative ones included, reach hideMyEmote.
         default:
            return QuizBattleScreenKt.hideMyEmote(this.state);
      }
   }
}
