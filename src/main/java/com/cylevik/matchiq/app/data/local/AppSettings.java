/*
 * Holds process-wide sound, haptic, music and effects settings in static fields behind the single
 * INSTANCE. The getters read these fields and the update methods overwrite them. All six start
 * enabled or at full volume 1.0, and the values live only in memory here.
 */
package com.cylevik.matchiq.app.data.local;

public final class AppSettings {
  public static final int $stable = 8;

  public static final AppSettings INSTANCE = new AppSettings();

  private static boolean isSoundEnabled;

  private static boolean isHapticFeedbackEnabled;

  private static boolean isMusicEnabled;

  private static boolean isSfxEnabled;

  private static float musicVolume;

  private static float sfxVolume;

  static {
    // INSTANCE is created before this block runs, while the fields still hold false and 0.0. Class
    // initialization finishes this block before any other class can read the fields, so outside
    // callers first see the enabled, 1.0 defaults.
    isSoundEnabled = true;
    isHapticFeedbackEnabled = true;
    isMusicEnabled = true;
    isSfxEnabled = true;
    musicVolume = 1.0F;
    sfxVolume = 1.0F;
  }

  private AppSettings() {
  }

  public final boolean isSoundEnabled() {
    return isSoundEnabled;
  }

  public final void updateSoundState$app_release(boolean enabled) {
    isSoundEnabled = enabled;
  }

  public final boolean isHapticFeedbackEnabled() {
    return isHapticFeedbackEnabled;
  }

  public final void updateHapticState$app_release(boolean enabled) {
    isHapticFeedbackEnabled = enabled;
  }

  public final boolean isMusicEnabled() {
    return isMusicEnabled;
  }

  public final void updateMusicState$app_release(boolean enabled) {
    isMusicEnabled = enabled;
  }

  public final boolean isSfxEnabled() {
    return isSfxEnabled;
  }

  public final void updateSfxState$app_release(boolean enabled) {
    isSfxEnabled = enabled;
  }

  public final float getMusicVolume() {
    return musicVolume;
  }

  /**
   * The value is stored unchanged with no range check, so callers must keep it within the range
   * that readers expect.
   */
  public final void updateMusicVolume$app_release(float volume) {
    musicVolume = volume;
  }

  public final float getSfxVolume() {
    return sfxVolume;
  }

  public final void updateSfxVolume$app_release(float volume) {
    sfxVolume = volume;
  }
}
