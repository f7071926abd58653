/*
 * Exposes DailySoloChallengeViewModel_HiltModules.KeyModule.provide(), which always returns true,
 * through the Dagger Factory interface using one shared instance.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import dagger.internal.Factory;

public final class DailySoloChallengeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    // Boxes the primitive true into a Boolean to satisfy the Factory contract.
    return provide();
  }

  public static DailySoloChallengeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return DailySoloChallengeViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created once when InstanceHolder is first used, so create() needs no locking.
     */
    private static final DailySoloChallengeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DailySoloChallengeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static DailySoloChallengeViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
