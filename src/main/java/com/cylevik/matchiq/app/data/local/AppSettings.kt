package com.cylevik.matchiq.app.data.local

/**
 * Process-wide sound settings held in memory. This object does not persist them, so each process
 * starts from the defaults below.
 */
object AppSettings {

    // Everything starts enabled at full volume (1.0) until an update call overrides it.
    private var isSoundEnabled = true
    private var isHapticFeedbackEnabled = true
    private var isMusicEnabled = true
    private var isSfxEnabled = true
    private var musicVolume = 1.0f
    private var sfxVolume = 1.0f

    fun isSoundEnabled(): Boolean = isSoundEnabled

    internal fun updateSoundState(enabled: Boolean) {
        isSoundEnabled = enabled
    }

    fun isHapticFeedbackEnabled(): Boolean = isHapticFeedbackEnabled

    internal fun updateHapticState(enabled: Boolean) {
        isHapticFeedbackEnabled = enabled
    }

    fun isMusicEnabled(): Boolean = isMusicEnabled

    internal fun updateMusicState(enabled: Boolean) {
        isMusicEnabled = enabled
    }

    fun isSfxEnabled(): Boolean = isSfxEnabled

    internal fun updateSfxState(enabled: Boolean) {
        isSfxEnabled = enabled
    }

    fun getMusicVolume(): Float = musicVolume

    /**
     * No clamping here: whatever float is passed is stored and returned unchanged.
     */
    internal fun updateMusicVolume(volume: Float) {
        musicVolume = volume
    }

    fun getSfxVolume(): Float = sfxVolume

    internal fun updateSfxVolume(volume: Float) {
        sfxVolume = volume
    }

    // Local-language labels stay off until a settings update turns them on.
    var isLocalLanguageEnabled = false
        internal set
}
