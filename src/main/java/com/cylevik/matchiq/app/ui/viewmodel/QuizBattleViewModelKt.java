/*
 * Holds a shared, package-visible last-cleanup time starting at zero and a 2000L cooldown
 * constant.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

public final class QuizBattleViewModelKt {
   static long lastCleanupTime = 0L;
   private static final long CLEANUP_COOLDOWN_MS = 2000L;
}
