package com.cylevik.matchiq.app.ui.viewmodel;

import b7.a_2;
import com.cylevik.matchiq.app.billing.BillingClientManager;
import com.cylevik.matchiq.app.config.RemoteConfigManager;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.PremiumRepository;
import r6.e_2;

/**
 * Builds a PremiumViewModel from four injected sources, calling get() on each every time get()
 * runs.
 */
public final class PremiumViewModel_Factory implements e_2 {
  private final a_2 premiumRepositoryProvider;

  private final a_2 billingClientManagerProvider;

  private final a_2 authRepositoryProvider;

  private final a_2 remoteConfigManagerProvider;

  public PremiumViewModel_Factory(a_2 premiumRepositoryProvider,
      a_2 billingClientManagerProvider,
      a_2 authRepositoryProvider,
      a_2 remoteConfigManagerProvider) {
    this.premiumRepositoryProvider = premiumRepositoryProvider;
    this.billingClientManagerProvider = billingClientManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public PremiumViewModel get() {
    // Sources are read in constructor order; a wrong type surfaces here as ClassCastException.
    return newInstance((PremiumRepository) premiumRepositoryProvider.get(), (BillingClientManager) billingClientManagerProvider.get(), (AuthRepository) authRepositoryProvider.get(), (RemoteConfigManager) remoteConfigManagerProvider.get());
  }

  /**
   * Same as the constructor; argument order must stay premium, billing, auth, remote config.
   */
  public static PremiumViewModel_Factory create(
      a_2 premiumRepositoryProvider,
      a_2 billingClientManagerProvider,
      a_2 authRepositoryProvider,
      a_2 remoteConfigManagerProvider) {
    return new PremiumViewModel_Factory(premiumRepositoryProvider, billingClientManagerProvider, authRepositoryProvider, remoteConfigManagerProvider);
  }

  /**
   * Builds the view model directly from dependencies the caller already holds.
   */
  public static PremiumViewModel newInstance(PremiumRepository premiumRepository,
      BillingClientManager billingClientManager, AuthRepository authRepository,
      RemoteConfigManager remoteConfigManager) {
    return new PremiumViewModel(premiumRepository, billingClientManager, authRepository, remoteConfigManager);
  }
}
