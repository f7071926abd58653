/*
 * Declares typed preference keys, each pairing a name string with the type of value it reads and
 * writes. The keys cover sound, music, effects and their volumes, translation, cached difficulties
 * and a cache timestamp. One INSTANCE exposes each key through a getter, so readers and writers
 * share one key object per name.
 */
package com.cylevik.matchiq.app.data.local;

import keys.PreferencesKeys;

import preferences.Key;

public final class AppSettingsKeys {
  public static final int $stable = 8;

  public static final AppSettingsKeys INSTANCE = new AppSettingsKeys();

  private static final Key<Boolean> SOUND_ENABLED;

  private static final Key<Boolean> HAPTIC_FEEDBACK_ENABLED;

  private static final Key<Boolean> MUSIC_ENABLED;

  private static final Key<Boolean> SFX_ENABLED;

  private static final Key<Float> MUSIC_VOLUME;

  private static final Key<Float> SFX_VOLUME;

  private static final Key<String> TRANSLATION_LANGUAGE;

  private static final Key<Boolean> TRANSLATION_ENABLED;

  private static final Key<String> CACHED_CRICKET_DIFFICULTY;

  private static final Key<String> CACHED_FOOTBALL_DIFFICULTY;

  private static final Key<Long> CACHE_TIMESTAMP;

  private static final Key<String> CACHED_DIFFICULTY;

  static {
    // Boolean and float keys are built with the Key constructor, while string and long keys come
    // from PreferencesKeys factory calls. Either way, the name string identifies the stored entry,
    // so changing a name changes which stored value the key refers to.
    SOUND_ENABLED = new Key<>("sound_enabled");
    HAPTIC_FEEDBACK_ENABLED = new Key<>("haptic_feedback_enabled");
    MUSIC_ENABLED = new Key<>("music_enabled");
    SFX_ENABLED = new Key<>("sfx_enabled");
    // The volume keys hold floats, matching the float volumes that AppSettings keeps in memory.
    MUSIC_VOLUME = new Key<>("music_volume");
    SFX_VOLUME = new Key<>("sfx_volume");
    TRANSLATION_LANGUAGE = PreferencesKeys.stringKey("translation_language");
    TRANSLATION_ENABLED = new Key<>("translation_enabled");
    CACHED_CRICKET_DIFFICULTY = PreferencesKeys.stringKey("cached_cricket_difficulty");
    CACHED_FOOTBALL_DIFFICULTY = PreferencesKeys.stringKey("cached_football_difficulty");
    CACHE_TIMESTAMP = PreferencesKeys.longKey("cache_timestamp");
    // CACHED_DIFFICULTY has its own name, separate from the cricket and football keys, so writes
    // through it leave the per-sport entries untouched.
    CACHED_DIFFICULTY = PreferencesKeys.stringKey("cached_difficulty");
  }

  private AppSettingsKeys() {
  }

  public final Key<Boolean> getSOUND_ENABLED() {
    return SOUND_ENABLED;
  }

  public final Key<Boolean> getHAPTIC_FEEDBACK_ENABLED() {
    return HAPTIC_FEEDBACK_ENABLED;
  }

  public final Key<Boolean> getMUSIC_ENABLED() {
    return MUSIC_ENABLED;
  }

  public final Key<Boolean> getSFX_ENABLED() {
    return SFX_ENABLED;
  }

  public final Key<Float> getMUSIC_VOLUME() {
    return MUSIC_VOLUME;
  }

  public final Key<Float> getSFX_VOLUME() {
    return SFX_VOLUME;
  }

  public final Key<String> getTRANSLATION_LANGUAGE() {
    return TRANSLATION_LANGUAGE;
  }

  public final Key<Boolean> getTRANSLATION_ENABLED() {
    return TRANSLATION_ENABLED;
  }

  public final Key<String> getCACHED_CRICKET_DIFFICULTY() {
    return CACHED_CRICKET_DIFFICULTY;
  }

  public final Key<String> getCACHED_FOOTBALL_DIFFICULTY() {
    return CACHED_FOOTBALL_DIFFICULTY;
  }

  public final Key<Long> getCACHE_TIMESTAMP() {
    return CACHE_TIMESTAMP;
  }

  public final Key<String> getCACHED_DIFFICULTY() {
    return CACHED_DIFFICULTY;
  }
}
