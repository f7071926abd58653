/*
 * Builds the SoundManager from a Context. get resolves the context provider each time and passes
 * it to AppModule through the static method.
 */
package com.cylevik.matchiq.app.di;

import android.content.Context;

import javax.inject.Provider;

import com.cylevik.matchiq.app.util.SoundManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSoundManagerFactory implements Factory<SoundManager> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSoundManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SoundManager get() {
    return provideSoundManager(contextProvider.get());
  }

  public static AppModule_ProvideSoundManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideSoundManagerFactory(contextProvider);
  }

  public static SoundManager provideSoundManager(Context context) {
    // A null SoundManager from the module raises NullPointerException rather than reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSoundManager(context));
  }
}
