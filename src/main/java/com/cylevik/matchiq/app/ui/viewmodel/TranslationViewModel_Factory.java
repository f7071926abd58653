package com.cylevik.matchiq.app.ui.viewmodel;

import android.content.Context;

import b7.a_2;
import com.cylevik.matchiq.app.data.repository.TranslationRepository;
import r6.e_2;

public final class TranslationViewModel_Factory implements e_2<TranslationViewModel> {
  private final a_2<TranslationRepository> repositoryProvider;

  private final a_2<Context> contextProvider;

  /**
   * Stores both fields without reading them. The repository and context are obtained only inside
   * get(), on every call.
   */
  public TranslationViewModel_Factory(a_2<TranslationRepository> repositoryProvider,
      a_2<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TranslationViewModel get() {
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  public static TranslationViewModel_Factory create(
      a_2<TranslationRepository> repositoryProvider, a_2<Context> contextProvider) {
    return new TranslationViewModel_Factory(repositoryProvider, contextProvider);
  }

  /**
   * Order is repository then context, matching TranslationViewModel's constructor. Both are passed
   * through unchanged.
   */
  public static TranslationViewModel newInstance(TranslationRepository repository, Context context) {
    return new TranslationViewModel(repository, context);
  }
}
