/*
 * Creates a SettingsViewModel from a SoundManager and an Android Context. The constructor and
 * create() store the two providers. Each get() resolves both, sound manager first, and builds a
 * new view model through newInstance.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import android.content.Context;

import javax.inject.Provider;
import com.cylevik.matchiq.app.util.SoundManager;
import dagger.internal.Factory;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<SoundManager> soundManagerProvider;

  private final Provider<Context> contextProvider;

  public SettingsViewModel_Factory(Provider<SoundManager> soundManagerProvider,
      Provider<Context> contextProvider) {
    this.soundManagerProvider = soundManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsViewModel get() {
    return newInstance(soundManagerProvider.get(), contextProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<SoundManager> soundManagerProvider,
      Provider<Context> contextProvider) {
    return new SettingsViewModel_Factory(soundManagerProvider, contextProvider);
  }

  /**
   * Lets callers that already hold both values build the view model without providers. The
   * arguments pass through in the same order.
   */
  public static SettingsViewModel newInstance(SoundManager soundManager, Context context) {
    return new SettingsViewModel(soundManager, context);
  }
}
