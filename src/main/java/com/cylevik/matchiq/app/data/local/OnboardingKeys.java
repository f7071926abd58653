/*
 * Declares two boolean keys, one recording whether onboarding was seen and one recording whether
 * the interactive tutorial was completed, shared through INSTANCE.
 */
package com.cylevik.matchiq.app.data.local;

import preferences.Key;

public final class OnboardingKeys {
  public static final int $stable = 8;

  public static final OnboardingKeys INSTANCE = new OnboardingKeys();

  private static final Key<Boolean> HAS_SEEN_ONBOARDING = new Key<>("has_seen_onboarding");

  private static final Key<Boolean> HAS_COMPLETED_INTERACTIVE_TUTORIAL;

  private OnboardingKeys() {
  }

  public final Key<Boolean> getHAS_SEEN_ONBOARDING() {
    return HAS_SEEN_ONBOARDING;
  }

  public final Key<Boolean> getHAS_COMPLETED_INTERACTIVE_TUTORIAL() {
    return HAS_COMPLETED_INTERACTIVE_TUTORIAL;
  }

  static {
    // Static initializers run in textual order, so this key is set after INSTANCE exists but
    // before class initialization ends. Outside callers therefore never see it unset.
    HAS_COMPLETED_INTERACTIVE_TUTORIAL = new Key<>("has_completed_interactive_tutorial");
  }
}
