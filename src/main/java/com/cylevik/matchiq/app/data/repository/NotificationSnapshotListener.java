/*
 * Adapts Firestore query snapshot events to a coroutine producer. onEvent forwards the scope, the
 * snapshot cast to QuerySnapshot and any error to one of two handlers: kind 0 for user
 * notifications, and any other value for scheduled notifications.
 */
package com.cylevik.matchiq.app.data.repository;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import kotlinx.coroutines.channels.ProducerScope;

public final class NotificationSnapshotListener implements EventListener {
   // Selects which snapshot handler runs.
   public final int kind;
   public final ProducerScope scope;

   public NotificationSnapshotListener(ProducerScope scope, int kind) {
      this.kind = kind;
      this.scope = scope;
   }

   @Override
   public final void onEvent(Object snapshots, FirebaseFirestoreException error) {
      switch (this.kind) {
         case 0:
            // Firestore passes a null snapshot when it reports an error. Casting null succeeds, so
            // the handler must check error itself.
            NotificationRepository$listenToUserNotifications$1.handleSnapshot(this.scope, (QuerySnapshot)snapshots, error);
            break;
         default:
            ScheduledNotificationRepository$listenToUserScheduledNotifications$1.handleSnapshot(this.scope, (QuerySnapshot)snapshots, error);
      }
   }
}
