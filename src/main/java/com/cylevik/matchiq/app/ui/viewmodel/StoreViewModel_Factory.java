/*
 * Builds a StoreViewModel from a store repository, an auth repository, a billing client manager
 * and a remote-config manager. The providers are captured by the constructor or create(). get()
 * resolves all four and forwards them through newInstance to the view model's constructor,
 * producing a new view model on each call.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import javax.inject.Provider;
import com.cylevik.matchiq.app.billing.BillingClientManager;
import com.cylevik.matchiq.app.config.RemoteConfigManager;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.StoreRepository;
import dagger.internal.Factory;

/**
 * Stores four Provider fields. The billing and remote-config values are obtained only when get()
 * runs, not when the factory is built.
 */
public final class StoreViewModel_Factory implements Factory<StoreViewModel> {
  private final Provider<StoreRepository> storeRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<BillingClientManager> billingClientManagerProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  /**
   * The four providers are stored without null checks, so a null one shows up only as a
   * NullPointerException from get().
   */
  public StoreViewModel_Factory(Provider<StoreRepository> storeRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<BillingClientManager> billingClientManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.billingClientManagerProvider = billingClientManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  /**
   * Java's left-to-right argument evaluation means the store repository is resolved first and the
   * remote-config manager last. If the billing provider throws, the remote-config provider is
   * never asked.
   */
  @Override
  public StoreViewModel get() {
    return newInstance(storeRepositoryProvider.get(), authRepositoryProvider.get(), billingClientManagerProvider.get(), remoteConfigManagerProvider.get());
  }

  public static StoreViewModel_Factory create(
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<BillingClientManager> billingClientManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new StoreViewModel_Factory(storeRepositoryProvider, authRepositoryProvider, billingClientManagerProvider, remoteConfigManagerProvider);
  }

  /**
   * Skips the providers entirely, and the arguments reach the StoreViewModel constructor in the
   * same order.
   */
  public static StoreViewModel newInstance(StoreRepository storeRepository,
      AuthRepository authRepository, BillingClientManager billingClientManager,
      RemoteConfigManager remoteConfigManager) {
    return new StoreViewModel(storeRepository, authRepository, billingClientManager, remoteConfigManager);
  }
}
