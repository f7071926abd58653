package com.cylevik.matchiq.app.ui.viewmodel;

import b7.a_2;
import com.cylevik.matchiq.app.billing.BillingClientManager;
import com.cylevik.matchiq.app.config.RemoteConfigManager;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.StoreRepository;
import r6.e_2;

/**
 * Stores four a_2 fields. The billing and remote-config values are obtained only when get() runs,
 * not when the factory is built.
 */
public final class StoreViewModel_Factory implements e_2<StoreViewModel> {
  private final a_2<StoreRepository> storeRepositoryProvider;

  private final a_2<AuthRepository> authRepositoryProvider;

  private final a_2<BillingClientManager> billingClientManagerProvider;

  private final a_2<RemoteConfigManager> remoteConfigManagerProvider;

  public StoreViewModel_Factory(a_2<StoreRepository> storeRepositoryProvider,
      a_2<AuthRepository> authRepositoryProvider,
      a_2<BillingClientManager> billingClientManagerProvider,
      a_2<RemoteConfigManager> remoteConfigManagerProvider) {
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.billingClientManagerProvider = billingClientManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public StoreViewModel get() {
    // Each call reads all four fields in parameter order and returns a new StoreViewModel. If any
    // field's get() throws, construction stops before the later fields are read.
    return newInstance(storeRepositoryProvider.get(), authRepositoryProvider.get(), billingClientManagerProvider.get(), remoteConfigManagerProvider.get());
  }

  public static StoreViewModel_Factory create(
      a_2<StoreRepository> storeRepositoryProvider,
      a_2<AuthRepository> authRepositoryProvider,
      a_2<BillingClientManager> billingClientManagerProvider,
      a_2<RemoteConfigManager> remoteConfigManagerProvider) {
    return new StoreViewModel_Factory(storeRepositoryProvider, authRepositoryProvider, billingClientManagerProvider, remoteConfigManagerProvider);
  }

  /**
   * Skips the fields for callers that already hold all four values.
   */
  public static StoreViewModel newInstance(StoreRepository storeRepository,
      AuthRepository authRepository, BillingClientManager billingClientManager,
      RemoteConfigManager remoteConfigManager) {
    return new StoreViewModel(storeRepository, authRepository, billingClientManager, remoteConfigManager);
  }
}
