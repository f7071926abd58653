/*
 * Declares the three typed keys for in-app review prompting: the last prompt time as a long, the
 * prompt count as an int, and a completed flag as a boolean. They are shared through the single
 * INSTANCE and its getters.
 */
package com.cylevik.matchiq.app.data.local;

import keys.PreferencesKeys;

import preferences.Key;

public final class InAppReviewKeys {
  public static final int $stable = 8;

  public static final InAppReviewKeys INSTANCE = new InAppReviewKeys();

  private static final Key<Long> LAST_REVIEW_PROMPT_TIME;

  private static final Key<Integer> REVIEW_PROMPT_COUNT;

  private static final Key<Boolean> REVIEW_COMPLETED;

  static {
    // The long and int keys come from PreferencesKeys calls, while the boolean key uses the Key
    // constructor.
    LAST_REVIEW_PROMPT_TIME = PreferencesKeys.longKey("last_review_prompt_time");
    REVIEW_PROMPT_COUNT = PreferencesKeys.intKey("review_prompt_count");
    REVIEW_COMPLETED = new Key<>("review_completed");
  }

  private InAppReviewKeys() {
  }

  public final Key<Long> getLAST_REVIEW_PROMPT_TIME() {
    return LAST_REVIEW_PROMPT_TIME;
  }

  public final Key<Integer> getREVIEW_PROMPT_COUNT() {
    return REVIEW_PROMPT_COUNT;
  }

  public final Key<Boolean> getREVIEW_COMPLETED() {
    return REVIEW_COMPLETED;
  }
}
