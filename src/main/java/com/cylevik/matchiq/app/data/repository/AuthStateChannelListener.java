/*
 * Bridges Firebase auth-state callbacks into a coroutine producer: each time the listener fires,
 * it passes the stored producer scope and the FirebaseAuth instance to sendCurrentUser.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.auth.FirebaseAuth;

import kotlinx.coroutines.channels.ProducerScope;

public final class AuthStateChannelListener implements FirebaseAuth.AuthStateListener {
   public final ProducerScope scope;

   public AuthStateChannelListener(ProducerScope scope) {
      this.scope = scope;
   }

   @Override
   public final void onAuthStateChanged(FirebaseAuth auth) {
      AuthRepository$getAuthStateFlow$1.sendCurrentUser(this.scope, auth);
   }
}
