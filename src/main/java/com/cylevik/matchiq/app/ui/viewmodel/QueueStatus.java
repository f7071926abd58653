/*
 * Defines four queue states in declaration order; getEntries returns a single list, built once
 * from values() when the class loads.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * UI state of the queue
 */
public enum QueueStatus {
   IDLE,
   JOINING,
   IN_QUEUE,
   LEAVING;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
