/*
 * Dagger factory that creates an AdViewModel from ad, auth and user repository providers,
 * resolving all three anew each time get is called.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import com.cylevik.matchiq.app.data.repository.AdRepository;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdViewModel_Factory implements Factory {
    private final Provider adRepositoryProvider;
    private final Provider authRepositoryProvider;
    private final Provider userRepositoryProvider;

    /**
     * Argument order is ad, auth, user; get casts each provider's result to that type, so a
     * mismatched provider throws ClassCastException there.
     */
    public AdViewModel_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.adRepositoryProvider = provider;
        this.authRepositoryProvider = provider2;
        this.userRepositoryProvider = provider3;
    }

    public static AdViewModel_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new AdViewModel_Factory(provider, provider2, provider3);
    }

    /**
     * Constructs the view model straight from already resolved repositories.
     */
    public static AdViewModel newInstance(AdRepository adRepository, AuthRepository authRepository, UserRepository userRepository) {
        return new AdViewModel(adRepository, authRepository, userRepository);
    }

    @Override
    public AdViewModel get() {
        // Providers are asked in ad, auth, user order before construction.
        return newInstance((AdRepository) this.adRepositoryProvider.get(), (AuthRepository) this.authRepositoryProvider.get(), (UserRepository) this.userRepositoryProvider.get());
    }
}
