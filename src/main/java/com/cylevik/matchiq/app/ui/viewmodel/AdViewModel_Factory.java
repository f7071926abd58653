package com.cylevik.matchiq.app.ui.viewmodel;

import com.cylevik.matchiq.app.data.repository.AdRepository;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;

public final class AdViewModel_Factory implements r6.Factory {
    private final b7.Provider adRepositoryProvider;
    private final b7.Provider authRepositoryProvider;
    private final b7.Provider userRepositoryProvider;

    /**
     * Providers are stored by position, so callers must pass them in ad, auth, user order.
     */
    public AdViewModel_Factory(b7.Provider provider, b7.Provider provider2, b7.Provider provider3) {
        this.adRepositoryProvider = provider;
        this.authRepositoryProvider = provider2;
        this.userRepositoryProvider = provider3;
    }

    public static AdViewModel_Factory create(b7.Provider provider, b7.Provider provider2, b7.Provider provider3) {
        return new AdViewModel_Factory(provider, provider2, provider3);
    }

    public static AdViewModel newInstance(AdRepository adRepository, AuthRepository authRepository, UserRepository userRepository) {
        return new AdViewModel(adRepository, authRepository, userRepository);
    }

    @Override
    public AdViewModel get() {
        // Each call reads the providers again and builds a new AdViewModel. A provider of the
        // wrong type fails here with ClassCastException.
        return newInstance((AdRepository) this.adRepositoryProvider.get(), (AuthRepository) this.authRepositoryProvider.get(), (UserRepository) this.userRepositoryProvider.get());
    }
}
