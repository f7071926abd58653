package com.cylevik.matchiq.app.data.repository;

import enums.EnumEntries;
import util.Enums;

public enum PresenceStatus {
   ONLINE,
   AWAY,
   IN_GAME,
   SEARCHING;

   /**
    * Built once from values(), so getEntries follows declaration order.
    */
   private static final EnumEntries<PresenceStatus> $ENTRIES = Enums.enumEntries(values());

   public static EnumEntries<PresenceStatus> getEntries() {
      return $ENTRIES;
   }
}
