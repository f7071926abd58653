/*
 * Wraps KeyModule.provide() in a Factory: get() boxes its constant true, and create() always
 * returns the same instance, kept by InstanceHolder, rather than a new object.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import dagger.internal.Factory;

public final class QuizBattleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QuizBattleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return QuizBattleViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created when this holder class is first initialized, which happens on the first
   * instance() call.
   */
  public static final class InstanceHolder {
    private static final QuizBattleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuizBattleViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static QuizBattleViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
