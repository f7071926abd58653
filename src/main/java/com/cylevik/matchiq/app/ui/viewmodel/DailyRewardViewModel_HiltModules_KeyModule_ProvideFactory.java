/*
 * Supplies the boolean from DailyRewardViewModel_HiltModules.KeyModule.provide() through the
 * Dagger Factory interface, using one shared instance that holds no state.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import dagger.internal.Factory;

public final class DailyRewardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DailyRewardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same InstanceHolder-owned instance on every call, so a single factory object
    // serves every caller.
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return DailyRewardViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final DailyRewardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DailyRewardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static DailyRewardViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
