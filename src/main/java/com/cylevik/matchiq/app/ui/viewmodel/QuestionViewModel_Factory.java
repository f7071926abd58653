package com.cylevik.matchiq.app.ui.viewmodel;

import b7.a_2;
import com.cylevik.matchiq.app.data.repository.QuestionRepository;
import r6.e_2;

/**
 * Builds a QuestionViewModel from one injected source, calling its get() each time get() runs.
 */
public final class QuestionViewModel_Factory implements e_2 {
  private final a_2 questionRepositoryProvider;

  public QuestionViewModel_Factory(a_2 questionRepositoryProvider) {
    this.questionRepositoryProvider = questionRepositoryProvider;
  }

  @Override
  public QuestionViewModel get() {
    // A source yielding a non-QuestionRepository fails here with ClassCastException.
    return newInstance((QuestionRepository) questionRepositoryProvider.get());
  }

  public static QuestionViewModel_Factory create(
      a_2 questionRepositoryProvider) {
    return new QuestionViewModel_Factory(questionRepositoryProvider);
  }

  public static QuestionViewModel newInstance(QuestionRepository questionRepository) {
    return new QuestionViewModel(questionRepository);
  }
}
