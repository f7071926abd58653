/*
 * Lists four presence states. getEntries returns one list built once at class load, which avoids
 * the new array that values() creates on each call.
 */
package com.cylevik.matchiq.app.data.repository;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PresenceStatus {
   ONLINE,
   AWAY,
   IN_GAME,
   SEARCHING;

   private static final EnumEntries<PresenceStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<PresenceStatus> getEntries() {
      return $ENTRIES;
   }
}
