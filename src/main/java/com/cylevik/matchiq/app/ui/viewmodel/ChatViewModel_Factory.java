/*
 * Dagger factory creating a ChatViewModel from chat, auth and user repository providers; nothing
 * is resolved until get runs, and each get yields a new view model.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.ChatRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatViewModel_Factory implements Factory {
    private final Provider authRepositoryProvider;
    private final Provider chatRepositoryProvider;
    private final Provider userRepositoryProvider;

    /**
     * Position decides each provider's role: chat repository first, then auth, then user, while
     * the fields are declared in a different order.
     */
    public ChatViewModel_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.chatRepositoryProvider = provider;
        this.authRepositoryProvider = provider2;
        this.userRepositoryProvider = provider3;
    }

    public static ChatViewModel_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new ChatViewModel_Factory(provider, provider2, provider3);
    }

    /**
     * Builds from already resolved repositories, bypassing the providers.
     */
    public static ChatViewModel newInstance(ChatRepository chatRepository, AuthRepository authRepository, UserRepository userRepository) {
        return new ChatViewModel(chatRepository, authRepository, userRepository);
    }

    @Override
    public ChatViewModel get() {
        // Resolves the three providers in chat, auth, user order and casts each to its repository
        // type.
        return newInstance((ChatRepository) this.chatRepositoryProvider.get(), (AuthRepository) this.authRepositoryProvider.get(), (UserRepository) this.userRepositoryProvider.get());
    }
}
