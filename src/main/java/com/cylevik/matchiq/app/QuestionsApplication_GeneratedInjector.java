/*
 * The contract SingletonC implements; Hilt_QuestionsApplication calls it to inject the
 * application's fields.
 */
package com.cylevik.matchiq.app;

public interface QuestionsApplication_GeneratedInjector {
  void injectQuestionsApplication(QuestionsApplication quizApplication);
}
