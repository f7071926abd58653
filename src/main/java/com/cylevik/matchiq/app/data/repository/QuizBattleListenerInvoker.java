/*
 * Detaches one Realtime Database ValueEventListener when invoked, for use as a flow's cleanup.
 * Kind picks the helper, and target, id and listener are cast to the types that helper needs. Kind
 * 0 removes an online-status listener, kind 1 a battle listener, and any other value an emote
 * query listener.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import kotlin.jvm.functions.Function0;

public final class QuizBattleListenerInvoker implements Function0 {
   // Selects which listener gets removed.
   public final int kind;
   public final Object target;
   public final String id;
   public final ValueEventListener listener;

   /**
    * The emote form fixes kind at 2 and takes target as a Query. The emote helper receives its
    * arguments in query, listener, id order.
    */
   public QuizBattleListenerInvoker(Query target, QuizBattleRepository$listenToEmotes$1$listener$1 listener, String id) {
      this.kind = 2;
      this.target = target;
      this.listener = listener;
      this.id = id;
   }

   /**
    * The general form requires target to be OnlinePresenceRepository for kind 0 and
    * QuizBattleRepository for kind 1.
    */
   public QuizBattleListenerInvoker(Object target, String id, ValueEventListener listener, int kind) {
      this.kind = kind;
      this.target = target;
      this.id = id;
      this.listener = listener;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return OnlinePresenceRepository$isUserOnline$1.removeListener((OnlinePresenceRepository)this.target,
               this.id, (OnlinePresenceRepository$isUserOnline$1$listener$1)this.listener);
         case 1:
            return QuizBattleRepository$listenToBattle$1.removeListener((QuizBattleRepository)this.target,
               this.id, (QuizBattleRepository$listenToBattle$1$listener$1)this.listener);
         default:
            return QuizBattleRepository$listenToEmotes$1.removeListener((Query)this.target,
               (QuizBattleRepository$listenToEmotes$1$listener$1)this.listener, this.id);
      }
   }
}
