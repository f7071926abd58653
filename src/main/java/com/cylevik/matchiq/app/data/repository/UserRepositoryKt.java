/*
 * Holds static constants. RECHARGE_INTERVAL_MS is 1,800,000 ms, which is 30 minutes (30 × 60,000).
 */
package com.cylevik.matchiq.app.data.repository;

public final class UserRepositoryKt {
   public static final long RECHARGE_INTERVAL_MS = 1800000L;
   private static final int MAX_HEARTS = 3;
   public static final int MAXSPINS_FREE = 1;
   public static final int MAXSPINS_PREMIUM = 3;
}
