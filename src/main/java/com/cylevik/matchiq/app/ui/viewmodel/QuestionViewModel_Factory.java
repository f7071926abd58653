/*
 * Builds QuestionViewModel instances for Dagger from a single QuestionRepository provider; get
 * fetches and casts the repository, then passes it to newInstance, which calls the constructor.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import javax.inject.Provider;
import com.cylevik.matchiq.app.data.repository.QuestionRepository;
import dagger.internal.Factory;

public final class QuestionViewModel_Factory implements Factory {
  private final Provider questionRepositoryProvider;

  public QuestionViewModel_Factory(Provider questionRepositoryProvider) {
    this.questionRepositoryProvider = questionRepositoryProvider;
  }

  @Override
  public QuestionViewModel get() {
    // A new view model is made on every call; the provider is queried once per call.
    return newInstance((QuestionRepository) questionRepositoryProvider.get());
  }

  public static QuestionViewModel_Factory create(
      Provider questionRepositoryProvider) {
    return new QuestionViewModel_Factory(questionRepositoryProvider);
  }

  public static QuestionViewModel newInstance(QuestionRepository questionRepository) {
    return new QuestionViewModel(questionRepository);
  }
}
