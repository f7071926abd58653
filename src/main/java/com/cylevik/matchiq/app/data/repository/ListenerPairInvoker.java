/*
 * Holds two Firestore listener registrations and, when invoked, hands both to a removeListeners
 * helper chosen by kind: 0 selects the quiz battle match-history helper, and any other value
 * selects the completed-matches helper.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.firestore.ListenerRegistration;

import kotlin.jvm.functions.Function0;

public final class ListenerPairInvoker implements Function0 {
   // Selects which pair of listeners gets removed.
   public final int kind;
   public final ListenerRegistration firstRegistration;
   public final ListenerRegistration secondRegistration;

   /**
    * Kind comes last here, unlike the field order. The two registrations reach the helper in the
    * order given.
    */
   public ListenerPairInvoker(ListenerRegistration firstRegistration, ListenerRegistration secondRegistration, int kind) {
      this.kind = kind;
      this.firstRegistration = firstRegistration;
      this.secondRegistration = secondRegistration;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return QuizBattleRepository$observeUserMatchHistory$1.removeListeners(this.firstRegistration, this.secondRegistration);
         default:
            return UserRepository$observeCompletedMatches$1.removeListeners(this.firstRegistration, this.secondRegistration);
      }
   }
}
