/*
 * Creates DocumentViewModel instances, which take no dependencies, through a single shared
 * factory.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import dagger.internal.Factory;

public final class DocumentViewModel_Factory implements Factory {
  @Override
  public DocumentViewModel get() {
    // Returns a new DocumentViewModel on every call; only the factory itself is shared.
    return newInstance();
  }

  public static DocumentViewModel_Factory create() {
    return InstanceHolder.instance();
  }

  public static DocumentViewModel newInstance() {
    return new DocumentViewModel();
  }

  public static final class InstanceHolder {
    /**
     * Initialised lazily on first use of InstanceHolder.
     */
    private static final DocumentViewModel_Factory INSTANCE = new DocumentViewModel_Factory();

    private InstanceHolder() {
    }

    public static DocumentViewModel_Factory instance() {
      return INSTANCE;
    }
  }
}
