/*
 * Forwards Firestore query snapshot events into a coroutine producer and picks one of three
 * handlers by kind. Kind 0 is incoming challenges and kind 1 is outgoing challenge updates; both
 * cast target to String. Any other kind goes to friend requests, which casts target to
 * FriendsRepository.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import kotlinx.coroutines.channels.ProducerScope;

public final class QuerySnapshotListener implements EventListener {
   // Selects which snapshot handler runs.
   public final int kind;
   public final ProducerScope scope;
   public final Object target;

   public QuerySnapshotListener(ProducerScope scope, Object target, int kind) {
      this.kind = kind;
      this.scope = scope;
      this.target = target;
   }

   /**
    * This two-argument form always sets kind 0, so target must be the String that the
    * incoming-challenge handler expects.
    */
   public QuerySnapshotListener(ProducerScope scope, String target) {
      this.scope = scope;
      this.target = target;
      this.kind = 0;
   }

   @Override
   public final void onEvent(Object value, FirebaseFirestoreException error) {
      switch (this.kind) {
         case 0:
            ChallengeRepositoryImpl$listenForIncomingChallenges$1.handleSnapshot(
               (String)this.target, this.scope, (QuerySnapshot)value, error);
            break;
         case 1:
            ChallengeRepositoryImpl$listenToOutgoingChallengeUpdates$1.handleSnapshot(
               (String)this.target, this.scope, (QuerySnapshot)value, error);
            break;
         default:
            // Argument order differs from the challenge handlers: scope comes before target.
            FriendsRepository$getFriendRequestsFlow$1.handleSnapshot(
               this.scope, (FriendsRepository)this.target, (QuerySnapshot)value, error);
      }
   }
}
