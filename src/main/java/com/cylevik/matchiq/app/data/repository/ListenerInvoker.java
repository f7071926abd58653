/*
 * Packs eight listener-removal actions into one Function0 so that a flow's cleanup can be stored
 * as a single callback. When invoked, it switches on kind and passes target and listener, cast to
 * the types that case expects, to the matching removeListener helper, then returns that helper's
 * result. Kinds 0 through 6 each pick one helper.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.firestore.ListenerRegistration;

import kotlin.jvm.functions.Function0;

public final class ListenerInvoker implements Function0 {
   // Selects which listener gets removed.
   public final int kind;
   /**
    * Where the listener was registered: a repository or a database reference, except for kind 1,
    * where it is a String.
    */
   public final Object target;
   public final Object listener;

   public ListenerInvoker(int kind, Object target, Object listener) {
      this.kind = kind;
      this.target = target;
      this.listener = listener;
   }

   @Override
   public final Object invoke() {
      // Kind must agree with what was stored in target and listener, or the casts below throw
      // ClassCastException.
      switch (this.kind) {
         case 0:
            return AuthRepository$getAuthStateFlow$1.removeListener((AuthRepository)this.target, (AuthStateChannelListener)this.listener);
         case 1:
            return ChallengeRepositoryImpl$listenToOutgoingChallengeUpdates$1.removeListener((String)this.target, (ListenerRegistration)this.listener);
         case 2:
            return MatchmakingRepository$listenForMatch$1.removeListener((DatabaseReference)this.target,
               (MatchmakingRepository$listenForMatch$1$listener$1)this.listener);
         case 3:
            return MatchmakingRepository$listenToMatch$1.removeListener((DatabaseReference)this.target,
               (MatchmakingRepository$listenToMatch$1$listener$1)this.listener);
         case 4:
            return MatchmakingRepository$observeQueueLength$1.removeListener((DatabaseReference)this.target,
               (MatchmakingRepository$observeQueueLength$1$listener$1)this.listener);
         case 5:
            return OnlinePresenceRepository$getOnlineUsers$1.removeListener((OnlinePresenceRepository)this.target,
               (OnlinePresenceRepository$getOnlineUsers$1$listener$1)this.listener);
         case 6:
            return OnlinePresenceRepository$getOnlineUsersByStatus$1.removeListener((OnlinePresenceRepository)this.target,
               (OnlinePresenceRepository$getOnlineUsersByStatus$1$listener$1)this.listener);
         // This is a default, not a case for 7, so any kind outside 0 to 6 (for example 9) also
         // attempts the online-users-count removal instead of doing nothing.
         default:
            return OnlinePresenceRepository$getOnlineUsersCount$1.removeListener((OnlinePresenceRepository)this.target,
               (OnlinePresenceRepository$getOnlineUsersCount$1$listener$1)this.listener);
      }
   }
}
