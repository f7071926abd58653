/*
 * Turns KeyModule.provide() into a Factory: get() boxes its constant true, and create() returns
 * the one shared instance kept in InstanceHolder rather than creating another.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import dagger.internal.Factory;

public final class StatsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StatsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return StatsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE comes into being when this holder is first initialized, which happens on the first
   * instance() call.
   */
  public static final class InstanceHolder {
    private static final StatsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StatsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static StatsViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
