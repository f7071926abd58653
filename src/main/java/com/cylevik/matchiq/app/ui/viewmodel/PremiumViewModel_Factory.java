/*
 * Builds PremiumViewModel instances for Dagger from four providers: premium repository, billing
 * client manager, auth repository and remote config manager. The constructor and create only store
 * them. get takes one value from each provider, casts it to its expected type and hands all four
 * to newInstance, which calls the view model constructor.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import javax.inject.Provider;
import com.cylevik.matchiq.app.billing.BillingClientManager;
import com.cylevik.matchiq.app.config.RemoteConfigManager;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.PremiumRepository;
import dagger.internal.Factory;

public final class PremiumViewModel_Factory implements Factory {
  /**
   * The providers are untyped, so a mismatched provider surfaces only as a ClassCastException at
   * the matching cast in get.
   */
  private final Provider premiumRepositoryProvider;

  private final Provider billingClientManagerProvider;

  private final Provider authRepositoryProvider;

  private final Provider remoteConfigManagerProvider;

  public PremiumViewModel_Factory(Provider premiumRepositoryProvider,
      Provider billingClientManagerProvider,
      Provider authRepositoryProvider,
      Provider remoteConfigManagerProvider) {
    this.premiumRepositoryProvider = premiumRepositoryProvider;
    this.billingClientManagerProvider = billingClientManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public PremiumViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried in field order, and each
    // call makes a new PremiumViewModel.
    return newInstance((PremiumRepository) premiumRepositoryProvider.get(), (BillingClientManager) billingClientManagerProvider.get(), (AuthRepository) authRepositoryProvider.get(), (RemoteConfigManager) remoteConfigManagerProvider.get());
  }

  public static PremiumViewModel_Factory create(
      Provider premiumRepositoryProvider,
      Provider billingClientManagerProvider,
      Provider authRepositoryProvider,
      Provider remoteConfigManagerProvider) {
    return new PremiumViewModel_Factory(premiumRepositoryProvider, billingClientManagerProvider, authRepositoryProvider, remoteConfigManagerProvider);
  }

  public static PremiumViewModel newInstance(PremiumRepository premiumRepository,
      BillingClientManager billingClientManager, AuthRepository authRepository,
      RemoteConfigManager remoteConfigManager) {
    // The order of these arguments must match the PremiumViewModel constructor.
    return new PremiumViewModel(premiumRepository, billingClientManager, authRepository, remoteConfigManager);
  }
}
