/*
 * Creates a TranslationViewModel from a translation repository and an Android Context. The
 * providers are stored by the constructor or create(). Each get() resolves the repository first,
 * then the context, and builds a new view model through newInstance.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import android.content.Context;

import javax.inject.Provider;
import com.cylevik.matchiq.app.data.repository.TranslationRepository;
import dagger.internal.Factory;

public final class TranslationViewModel_Factory implements Factory<TranslationViewModel> {
  private final Provider<TranslationRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public TranslationViewModel_Factory(Provider<TranslationRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TranslationViewModel get() {
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  public static TranslationViewModel_Factory create(
      Provider<TranslationRepository> repositoryProvider, Provider<Context> contextProvider) {
    return new TranslationViewModel_Factory(repositoryProvider, contextProvider);
  }

  /**
   * Can be called with values that are already resolved, and both are forwarded unchanged in the
   * same order.
   */
  public static TranslationViewModel newInstance(TranslationRepository repository, Context context) {
    return new TranslationViewModel(repository, context);
  }
}
