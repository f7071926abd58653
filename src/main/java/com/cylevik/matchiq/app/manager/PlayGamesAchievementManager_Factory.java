/*
 * Supplies PlayGamesAchievementManager objects, which need no dependencies. create() always
 * returns the one factory held in InstanceHolder, built when that holder class is first loaded.
 * get() still constructs a new manager on every call.
 */
package com.cylevik.matchiq.app.manager;

import dagger.internal.Factory;

public final class PlayGamesAchievementManager_Factory implements Factory {
  @Override
  public PlayGamesAchievementManager get() {
    return newInstance();
  }

  public static PlayGamesAchievementManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayGamesAchievementManager newInstance() {
    return new PlayGamesAchievementManager();
  }

  public static final class InstanceHolder {
    private static final PlayGamesAchievementManager_Factory INSTANCE = new PlayGamesAchievementManager_Factory();

    private InstanceHolder() {}
  }
}
