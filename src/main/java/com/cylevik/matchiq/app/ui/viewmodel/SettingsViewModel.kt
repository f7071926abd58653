/*
 * Keeps the game's sound and haptic settings as observable state for the UI, mirrors each change
 * into the AppSettings singleton and, for sound, into SoundManager, and persists it through the
 * data.local update helpers. Every StateFlow is seeded synchronously from AppSettings, so the UI
 * has a value before storage is read. The init block then collects the persisted flows and
 * overwrites both the StateFlow and AppSettings whenever a stored value arrives. User actions all
 * follow one order: derive the new value, set the StateFlow, update AppSettings, tell SoundManager
 * where it applies, then launch the asynchronous write.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.data.local.AppSettings
import com.cylevik.matchiq.app.data.local.isHapticFeedbackEnabledFlow
import com.cylevik.matchiq.app.data.local.isMusicEnabledFlow
import com.cylevik.matchiq.app.data.local.isSfxEnabledFlow
import com.cylevik.matchiq.app.data.local.musicVolumeFlow
import com.cylevik.matchiq.app.data.local.sfxVolumeFlow
import com.cylevik.matchiq.app.data.local.updateHapticFeedbackEnabled
import com.cylevik.matchiq.app.data.local.updateMusicEnabled
import com.cylevik.matchiq.app.data.local.updateMusicVolume
import com.cylevik.matchiq.app.data.local.updateSfxEnabled
import com.cylevik.matchiq.app.data.local.updateSfxVolume
import com.cylevik.matchiq.app.data.local.updateSoundEnabled
import com.cylevik.matchiq.app.util.SoundManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel responsible for game-wide settings and preferences.
 * Handles sound preferences and provides persistence across app restarts.
 */
class SettingsViewModel(
    private val soundManager: SoundManager,
    private val context: Context
) : ViewModel() {
    
    // Initial values come from AppSettings
    private val _isSoundEnabled = MutableStateFlow(AppSettings.isSoundEnabled())
    /**
     * The master sound switch has no persisted-flow collector in init, so its value comes only
     * from AppSettings at construction and from toggleSound.
     */
    val isSoundEnabled: StateFlow<Boolean> = _isSoundEnabled

    private val _isHapticFeedbackEnabled = MutableStateFlow(AppSettings.isHapticFeedbackEnabled())
    val isHapticFeedbackEnabled: StateFlow<Boolean> = _isHapticFeedbackEnabled

    // Granular sound settings - use AppSettings as source of truth
    private val _isMusicEnabled = MutableStateFlow(AppSettings.isMusicEnabled())
    val isMusicEnabled: StateFlow<Boolean> = _isMusicEnabled

    private val _isSfxEnabled = MutableStateFlow(AppSettings.isSfxEnabled())
    val isSfxEnabled: StateFlow<Boolean> = _isSfxEnabled

    private val _musicVolume = MutableStateFlow(AppSettings.getMusicVolume())
    val musicVolume: StateFlow<Float> = _musicVolume

    private val _sfxVolume = MutableStateFlow(AppSettings.getSfxVolume())
    val sfxVolume: StateFlow<Float> = _sfxVolume

    init {
        // Forward sound toggle changes to the SoundManager
        viewModelScope.launch {
            // A StateFlow collector receives the current value at once, so SoundManager gets the
            // starting sound state at construction and then each distinct later value; setting an
            // equal value emits nothing.
            isSoundEnabled.collect { enabled ->
                soundManager.setSoundEnabled(enabled)
            }
        }
        
        // Load persisted settings and sync with AppSettings
        viewModelScope.launch {
            // Stored haptic values update only the StateFlow and AppSettings; nothing here reaches
            // SoundManager.
            isHapticFeedbackEnabledFlow(context).collect { enabled ->
                _isHapticFeedbackEnabled.value = enabled
                AppSettings.updateHapticState(enabled)
            }
        }
        
        viewModelScope.launch {
            isMusicEnabledFlow(context).collect { enabled ->
                _isMusicEnabled.value = enabled
                AppSettings.updateMusicState(enabled)
            }
        }
        
        viewModelScope.launch {
            isSfxEnabledFlow(context).collect { enabled ->
                _isSfxEnabled.value = enabled
                AppSettings.updateSfxState(enabled)
            }
        }
        
        viewModelScope.launch {
            // Stored volumes are not clamped here and are not forwarded to SoundManager, unlike
            // values set through setMusicVolume.
            musicVolumeFlow(context).collect { volume ->
                _musicVolume.value = volume
                AppSettings.updateMusicVolume(volume)
            }
        }
        
        viewModelScope.launch {
            sfxVolumeFlow(context).collect { volume ->
                _sfxVolume.value = volume
                AppSettings.updateSfxVolume(volume)
            }
        }
    }

    /**
     * The new state is read from the StateFlow, so two quick calls flip it twice and end where
     * they began.
     */
    fun toggleSound() {
        val newState = !_isSoundEnabled.value
        _isSoundEnabled.value = newState
        // Update AppSettings directly
        AppSettings.updateSoundState(newState)
        soundManager.setSoundEnabled(newState)
        
        // Persist the new state
        viewModelScope.launch {
            updateSoundEnabled(context, newState)
        }
    }
    
    /**
     * Haptic feedback changes reach only the StateFlow, AppSettings and storage; SoundManager is
     * not involved.
     */
    fun toggleHapticFeedback() {
        val newState = !_isHapticFeedbackEnabled.value
        _isHapticFeedbackEnabled.value = newState
        // Update AppSettings directly
        AppSettings.updateHapticState(newState)
        
        viewModelScope.launch {
            updateHapticFeedbackEnabled(context, newState)
        }
    }
    
    // Granular sound control methods
    fun toggleMusic() {
        val newState = !_isMusicEnabled.value
        _isMusicEnabled.value = newState
        // Update AppSettings directly
        AppSettings.updateMusicState(newState)
        // SoundManager is updated directly because no collector forwards isMusicEnabled to it.
        soundManager.setMusicEnabled(newState)
        viewModelScope.launch {
            updateMusicEnabled(context, newState)
        }
    }

    fun toggleSfx() {
        val newState = !_isSfxEnabled.value
        _isSfxEnabled.value = newState
        // Update AppSettings directly
        AppSettings.updateSfxState(newState)
        soundManager.setSfxEnabled(newState)
        viewModelScope.launch {
            updateSfxEnabled(context, newState)
        }
    }

    fun setMusicVolume(volume: Float) {
        // Volumes are kept in 0 to 1: 1.3 becomes 1.0, -0.2 becomes 0.0, and 0.45 stays 0.45.
        val clampedVolume = volume.coerceIn(0f, 1f)
        _musicVolume.value = clampedVolume
        // Update AppSettings directly
        AppSettings.updateMusicVolume(clampedVolume)
        soundManager.setMusicVolume(clampedVolume)
        viewModelScope.launch {
            // The clamped value, not the raw input, is written, so stored music volume stays in 0
            // to 1.
            updateMusicVolume(context, clampedVolume)
        }
    }

    fun setSfxVolume(volume: Float) {
        // The same clamp as music volume applies, so an out-of-range slider value never reaches
        // SoundManager or storage.
        val clampedVolume = volume.coerceIn(0f, 1f)
        _sfxVolume.value = clampedVolume
        // Update AppSettings directly
        AppSettings.updateSfxVolume(clampedVolume)
        soundManager.setSfxVolume(clampedVolume)
        viewModelScope.launch {
            // The write runs in viewModelScope, so it is cancelled if the ViewModel is cleared
            // before it finishes.
            updateSfxVolume(context, clampedVolume)
        }
    }
}
