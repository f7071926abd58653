/*
 * The contract ActivityC implements so it can inject MainActivity's fields.
 */
package com.cylevik.matchiq.app;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity activity);
}
