package com.cylevik.matchiq.app.ui.viewmodel;

import android.content.Context;

import b7.a_2;
import com.cylevik.matchiq.app.util.SoundManager;
import r6.e_2;

public final class SettingsViewModel_Factory implements e_2<SettingsViewModel> {
  private final a_2<SoundManager> soundManagerProvider;

  private final a_2<Context> contextProvider;

  public SettingsViewModel_Factory(a_2<SoundManager> soundManagerProvider,
      a_2<Context> contextProvider) {
    this.soundManagerProvider = soundManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Both fields are read on each call, sound manager before context. The factory keeps neither
    // value.
    return newInstance(soundManagerProvider.get(), contextProvider.get());
  }

  public static SettingsViewModel_Factory create(a_2<SoundManager> soundManagerProvider,
      a_2<Context> contextProvider) {
    return new SettingsViewModel_Factory(soundManagerProvider, contextProvider);
  }

  /**
   * The Context is passed through as given. Which Context it is depends on what was supplied as
   * contextProvider.
   */
  public static SettingsViewModel newInstance(SoundManager soundManager, Context context) {
    return new SettingsViewModel(soundManager, context);
  }
}
