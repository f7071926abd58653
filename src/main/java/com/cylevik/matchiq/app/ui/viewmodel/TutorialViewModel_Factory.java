/*
 * Creates a TutorialViewModel that needs no dependencies, so the factory has no state. create()
 * returns the one shared factory held in InstanceHolder, and each get() still builds a new view
 * model.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import dagger.internal.Factory;

public final class TutorialViewModel_Factory implements Factory<TutorialViewModel> {
  @Override
  public TutorialViewModel get() {
    return newInstance();
  }

  public static TutorialViewModel_Factory create() {
    return InstanceHolder.instance();
  }

  public static TutorialViewModel newInstance() {
    return new TutorialViewModel();
  }

  public static final class InstanceHolder {
    private static final TutorialViewModel_Factory INSTANCE = new TutorialViewModel_Factory();

    private InstanceHolder() {
    }

    public static TutorialViewModel_Factory instance() {
      return INSTANCE;
    }
  }
}
