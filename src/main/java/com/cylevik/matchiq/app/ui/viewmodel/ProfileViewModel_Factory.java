/*
 * Builds ProfileViewModel instances for Dagger from providers for the auth, user and achievement
 * repositories and a play games achievement manager. The constructor and create only store them.
 * Each get call reads every provider once, casts the values and passes them to newInstance, which
 * runs the view model constructor.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import javax.inject.Provider;
import com.cylevik.matchiq.app.data.repository.AchievementRepository;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;
import com.cylevik.matchiq.app.manager.PlayGamesAchievementManager;
import dagger.internal.Factory;

public final class ProfileViewModel_Factory implements Factory {
  /**
   * Because the fields are raw providers, type errors show up only at the casts in get, as a
   * ClassCastException.
   */
  private final Provider authRepositoryProvider;

  private final Provider userRepositoryProvider;

  private final Provider achievementRepositoryProvider;

  private final Provider playGamesManagerProvider;

  public ProfileViewModel_Factory(Provider authRepositoryProvider,
      Provider userRepositoryProvider,
      Provider achievementRepositoryProvider,
      Provider playGamesManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.achievementRepositoryProvider = achievementRepositoryProvider;
    this.playGamesManagerProvider = playGamesManagerProvider;
  }

  @Override
  public ProfileViewModel get() {
    // The auth, user, achievement and play games providers are read in that order, and a fresh
    // ProfileViewModel is returned each time.
    return newInstance((AuthRepository) authRepositoryProvider.get(), (UserRepository) userRepositoryProvider.get(), (AchievementRepository) achievementRepositoryProvider.get(), (PlayGamesAchievementManager) playGamesManagerProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider authRepositoryProvider,
      Provider userRepositoryProvider,
      Provider achievementRepositoryProvider,
      Provider playGamesManagerProvider) {
    return new ProfileViewModel_Factory(authRepositoryProvider, userRepositoryProvider, achievementRepositoryProvider, playGamesManagerProvider);
  }

  public static ProfileViewModel newInstance(AuthRepository authRepository,
      UserRepository userRepository, AchievementRepository achievementRepository,
      PlayGamesAchievementManager playGamesManager) {
    // These arguments must stay in the same order as the ProfileViewModel constructor parameters.
    return new ProfileViewModel(authRepository, userRepository, achievementRepository, playGamesManager);
  }
}
