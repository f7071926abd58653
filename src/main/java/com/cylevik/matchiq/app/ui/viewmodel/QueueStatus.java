package com.cylevik.matchiq.app.ui.viewmodel;

import Q3.u_2;
import k7.a_2;

/**
 * UI state of the queue
 */
public enum QueueStatus {
   IDLE,
   JOINING,
   IN_QUEUE,
   LEAVING;

   /**
    * Built once at class initialization from values(), so getEntries() returns the same object
    * every call.
    */
   private static final a_2 $ENTRIES = u_2.m(values());

   public static a_2 getEntries() {
      return $ENTRIES;
   }
}
