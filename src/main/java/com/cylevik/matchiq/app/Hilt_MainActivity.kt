package com.cylevik.matchiq.app

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.h0_2

import d.l_2

import kotlin.jvm.internal.E_2

import o6.d_2
import o6.f_2
import o6.i_2

abstract class Hilt_MainActivity : l_2, q6.b_2 {

  // Generated Component holder class.
  @Volatile
  private var componentManager: o6.b_2? = null

  private val componentManagerLock = Object()

  private var injected = false

  // Holder of the handle to SavedStateHandle
  private var savedStateHandleHolder: i_2? = null

  constructor(contentLayoutId: Int) : super(contentLayoutId) {
    _initHiltInternal()
  }

  constructor() : super() {
    _initHiltInternal()
  }

  private fun _initHiltInternal() {
    addOnContextAvailableListener(
      object : f.b_2 {
        override fun onContextAvailable(context: Context) {
          inject()
        }
      },
    )
  }

  private fun initSavedStateHandleHolder() {
    // Skipped unless the application is itself a q6.b_2, and then the holder stays null.
    if (application is q6.b_2) {
      val retainedComponentManager = lazyComponentManager().d
      savedStateHandleHolder =
        (f_2.a(retainedComponentManager.a, retainedComponentManager.b).a(E_2.a(d_2::class.java)) as d_2).b
      // Creation extras are set only when the holder has none, so existing ones are kept.
      if (savedStateHandleHolder!!.a == null) {
        savedStateHandleHolder!!.a = getDefaultViewModelCreationExtras()
      }
    }
  }

  open fun componentManager(): q6.b_2 = lazyComponentManager()

  open fun createComponentManager(): o6.b_2 = o6.b_2(this)

  final override fun generatedComponent(): Any {
    return lazyComponentManager().generatedComponent()
  }

  override fun getDefaultViewModelProviderFactory(): h0_2 {
    val defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory()
    val hiltInternalFactoryFactory = (a.a_2.G(this, n6.a_2::class.java) as n6.a_2).getHiltInternalFactoryFactory()
    return n6.f_2(
      hiltInternalFactoryFactory.a,
      defaultViewModelProviderFactory,
      hiltInternalFactoryFactory.b,
    )
  }

  open fun inject() {
    // The flag keeps injection to a single run even if the context listener fires again.
    if (!injected) {
      injected = true
      (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this as MainActivity)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initSavedStateHandleHolder()
  }

  override fun onDestroy() {
    super.onDestroy()
    // The holder is null when the setup in onCreate was skipped; otherwise its extras are cleared.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder!!.a = null
    }
  }

  fun lazyComponentManager(): o6.b_2 {
    // Double-checked locking: the volatile field is read without the lock, then checked again
    // under it so only one manager is created.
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
