/*
 * Captures a String id and, when invoked with a task's Void result, passes both to
 * OnlinePresenceRepository.toUnitResult and returns whatever that produces.
 */
package com.cylevik.matchiq.app.data.repository;

import kotlin.jvm.functions.Function1;

public final class PresenceRemovalCallback implements Function1 {
   public final String userId;

   public PresenceRemovalCallback(String userId) {
      this.userId = userId;
   }

   @Override
   public final Object invoke(Object result) {
      return OnlinePresenceRepository.toUnitResult(this.userId, (Void)result);
   }
}
