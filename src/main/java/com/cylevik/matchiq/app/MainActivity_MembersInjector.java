/*
 * Fills MainActivity's six dependency fields. One Provider is held per dependency, and
 * injectMembers takes one value from each and writes it into the activity through the static
 * inject methods. Those methods can also be called alone to set a single field. The fields must be
 * visible to this package because they are assigned directly.
 */
package com.cylevik.matchiq.app;

import com.google.firebase.firestore.FirebaseFirestore;
import com.cylevik.matchiq.app.data.repository.AuthRepository;
import com.cylevik.matchiq.app.data.repository.UserRepository;
import com.cylevik.matchiq.app.util.HapticManager;
import com.cylevik.matchiq.app.util.NotificationPermissionHandler;
import com.cylevik.matchiq.app.util.SoundManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are stored rather than values, so each injectMembers call asks them again. Whether
   * that yields a new or a shared object depends on how each dependency is bound.
   */
  private final Provider<FirebaseFirestore> dbProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SoundManager> soundManagerProvider;

  private final Provider<HapticManager> hapticManagerProvider;

  private final Provider<NotificationPermissionHandler> notificationPermissionHandlerProvider;

  public MainActivity_MembersInjector(Provider<FirebaseFirestore> dbProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SoundManager> soundManagerProvider,
      Provider<HapticManager> hapticManagerProvider,
      Provider<NotificationPermissionHandler> notificationPermissionHandlerProvider) {
    this.dbProvider = dbProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.soundManagerProvider = soundManagerProvider;
    this.hapticManagerProvider = hapticManagerProvider;
    this.notificationPermissionHandlerProvider = notificationPermissionHandlerProvider;
  }

  /**
   * Gives the same result as the constructor, so callers can obtain a MembersInjector without
   * naming this class.
   */
  public static MembersInjector<MainActivity> create(Provider<FirebaseFirestore> dbProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SoundManager> soundManagerProvider,
      Provider<HapticManager> hapticManagerProvider,
      Provider<NotificationPermissionHandler> notificationPermissionHandlerProvider) {
    return new MainActivity_MembersInjector(dbProvider, authRepositoryProvider, userRepositoryProvider, soundManagerProvider, hapticManagerProvider, notificationPermissionHandlerProvider);
  }

  /**
   * Fields are set in declaration order. If a provider's get throws, the fields before it stay set
   * and the ones after it keep their old values.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectDb(instance, dbProvider.get());
    injectAuthRepository(instance, authRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectSoundManager(instance, soundManagerProvider.get());
    injectHapticManager(instance, hapticManagerProvider.get());
    injectNotificationPermissionHandler(instance, notificationPermissionHandlerProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null from the provider is stored as is, and a second
   * call simply overwrites the field.
   */
  public static void injectDb(MainActivity instance, FirebaseFirestore db) {
    instance.db = db;
  }

  public static void injectAuthRepository(MainActivity instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectUserRepository(MainActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectSoundManager(MainActivity instance, SoundManager soundManager) {
    instance.soundManager = soundManager;
  }

  public static void injectHapticManager(MainActivity instance, HapticManager hapticManager) {
    instance.hapticManager = hapticManager;
  }

  public static void injectNotificationPermissionHandler(MainActivity instance,
      NotificationPermissionHandler notificationPermissionHandler) {
    instance.notificationPermissionHandler = notificationPermissionHandler;
  }
}
