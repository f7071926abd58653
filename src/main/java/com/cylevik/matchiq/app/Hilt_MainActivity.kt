/*
 * Base activity that gives MainActivity its dependency injection through an
 * ActivityComponentManager, which is created lazily once. Both constructors register a
 * context-available listener that calls inject, so the injection happens when the activity gets
 * its context. After super.onCreate, onCreate sets up the SavedStateHandleHolder from the
 * component manager, and onDestroy clears it. The view model factory is also routed through
 * DefaultViewModelFactories.
 */
package com.cylevik.matchiq.app

import android.content.Context
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManagerHolder

abstract class Hilt_MainActivity : ComponentActivity, GeneratedComponentManagerHolder {

  // Generated Component holder class.
  @Volatile
  private var componentManager: ActivityComponentManager? = null

  private val componentManagerLock = Object()

  /**
   * Set before injecting, so a later or re-entrant call to inject does nothing.
   */
  private var injected = false

  // Holder of the handle to SavedStateHandle
  private var savedStateHandleHolder: SavedStateHandleHolder? = null

  constructor(contentLayoutId: Int) : super(contentLayoutId) {
    _initHiltInternal()
  }

  constructor() : super() {
    _initHiltInternal()
  }

  /**
   * Runs from both constructors, so injection is registered whichever one a subclass calls.
   */
  private fun _initHiltInternal() {
    addOnContextAvailableListener(
      object : OnContextAvailableListener {
        override fun onContextAvailable(context: Context) {
          inject()
        }
      },
    )
  }

  private fun initSavedStateHandleHolder() {
    // Skipped unless the application is itself a GeneratedComponentManagerHolder, and then the
    // holder stays null.
    if (application is GeneratedComponentManagerHolder) {
      savedStateHandleHolder = componentManager().savedStateHandleHolder
      // Creation extras are set only when the holder is invalid, so existing ones are kept.
      if (savedStateHandleHolder!!.isInvalid) {
        savedStateHandleHolder!!.setExtras(defaultViewModelCreationExtras)
      }
    }
  }

  final override fun componentManager(): ActivityComponentManager = lazyComponentManager()

  /**
   * Open so a subclass can supply another manager; lazyComponentManager calls it at most once.
   */
  open fun createComponentManager(): ActivityComponentManager = ActivityComponentManager(this)

  final override fun generatedComponent(): Any {
    return componentManager().generatedComponent()
  }

  /**
   * Passes the superclass factory to DefaultViewModelFactories, and the factory it returns is the
   * one used.
   */
  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

  open fun inject() {
    if (!injected) {
      injected = true
      (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this as MainActivity)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Called after super.onCreate, so defaultViewModelCreationExtras is read once the activity
    // exists.
    initSavedStateHandleHolder()
  }

  override fun onDestroy() {
    super.onDestroy()
    // The holder is null when the setup in onCreate was skipped; otherwise it is cleared.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder!!.clear()
    }
  }

  /**
   * This is double-checked locking. The volatile field is read without the lock, and only when it
   * is null is it checked again under componentManagerLock, so createComponentManager runs just
   * once.
   */
  fun lazyComponentManager(): ActivityComponentManager {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager()
        }
      }
    }
    return componentManager!!
  }
}
