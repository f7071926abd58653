/*
 * Plays the app's audio: short effects through one SoundPool, and two looping MediaPlayer tracks
 * for background and battle music. It also makes the instance available to Compose through
 * LocalSoundManager. Settings for master sound, music, effects and both volumes are read from the
 * app_prefs SharedPreferences at construction and written back by each setter, so they persist
 * across launches. The init block builds the SoundPool before loading effects into it. Loading is
 * asynchronous, and isLoadingSoundEffects stays true until every effect reports success, which
 * holds back all effects but clicks and coin rewards. Music players are created lazily or
 * recreated after errors, and release frees the pool and both players.
 */
package com.cylevik.matchiq.app.util

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.SoundPool
import androidx.compose.runtime.staticCompositionLocalOf
import com.cylevik.matchiq.app.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * CompositionLocal for accessing the SoundManager throughout the app
 */
val LocalSoundManager = staticCompositionLocalOf<SoundManager> {
    // The default throws, so reading LocalSoundManager from any composable outside a
    // CompositionLocalProvider for it fails at runtime instead of returning a silent instance.
    error("No SoundManager provided. Make sure to provide it in your top-level composable (e.g., MainActivity).")
}

class SoundManager(private val context: Context) {
    
    /**
     * Maps each effect to the sample ID returned by SoundPool.load; an ID of 0 is treated as a
     * failed load when playing.
     */
    private val sounds = mutableMapOf<SoundType, Int>()
    /**
     * Master switch checked before the music and effect flags; turning it off silences everything
     * regardless of those flags.
     */
    private var isSoundEnabled = true
    private var isMusicEnabled = true
    private var isSfxEnabled = true
    private var musicVolume = 1.0f
    private var sfxVolume = 1.0f
    private val prefs: SharedPreferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    
    /**
     * Starts true and clears only in the load-complete listener, or at once if no effects were
     * queued.
     */
    private val _isLoadingSoundEffects = MutableStateFlow(true)
    val isLoadingSoundEffects: StateFlow<Boolean> = _isLoadingSoundEffects.asStateFlow()
    
    // Media player for background music
    private var mediaPlayer: MediaPlayer? = null
    private var battleMusicPlayer: MediaPlayer? = null
    private var backgroundMusicResId = R.raw.sorcerer_loop_background_musicx_4
    private var battleMusicResId = R.raw.quizbattle
    
    private val soundPool: SoundPool
    
    enum class SoundType {
        CORRECT_ANSWER, WRONG_ANSWER, FIVE_SECONDS, TIME_UP, 
        BUTTON_CLICK, COIN_REWARD, MATCH_FOUND, LUCKY_DRAW, CONFETTI
    }
    
    init {
        isSoundEnabled = prefs.getBoolean("sound_enabled", true)
        isMusicEnabled = prefs.getBoolean("music_enabled", true)
        isSfxEnabled = prefs.getBoolean("sfx_enabled", true)
        musicVolume = prefs.getFloat("music_volume", 1.0f)
        sfxVolume = prefs.getFloat("sfx_volume", 1.0f)
        
        // Initialize SoundPool with modern API
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
            
        // At most seven effect streams play at once.
        soundPool = SoundPool.Builder()
            .setMaxStreams(7)
            .setAudioAttributes(audioAttributes)
            .build()
        
        // Load sound resources
        loadSoundEffects()
        
        // Initialize media player
        initializeMediaPlayer()
    }
    
    /**
     * Releases any existing background player before creating a new one, so repeated calls never
     * leak a native player. The new player is set to loop but is not started; startBackgroundMusic
     * does that.
     */
    private fun initializeMediaPlayer() {
        mediaPlayer?.apply {
            try {
                if (isPlaying) {
                    stop()
                }
                release()
            } catch (e: Exception) {
                // Ignore
            }
        }
        mediaPlayer = null
        
        try {
            // MediaPlayer.create returns null when the resource cannot be prepared, leaving the
            // field null so later start calls do nothing.
            mediaPlayer = MediaPlayer.create(context, backgroundMusicResId)
            mediaPlayer?.isLooping = true
        } catch (e: Exception) {
            mediaPlayer = null
        }
    }
    
    /**
     * Initialize battle music player
     */
    private fun initializeBattleMusicPlayer() {
        battleMusicPlayer?.apply {
            try {
                if (isPlaying) {
                    stop()
                }
                release()
            } catch (e: Exception) {
                // Ignore
            }
        }
        battleMusicPlayer = null
        
        try {
            battleMusicPlayer = MediaPlayer.create(context, battleMusicResId)
            battleMusicPlayer?.isLooping = true
        } catch (e: Exception) {
            battleMusicPlayer = null
        }
    }
    
    private fun loadSoundEffect(resourceId: Int): Int {
        // Priority 1 is passed to SoundPool.load; the returned ID is valid only for this pool
        // instance.
        return soundPool.load(context, resourceId, 1)
    }
    
    /**
     * Queues all nine effects, then registers a listener counting successful completions against
     * the map size. Example: with nine entries the flag clears on the ninth status-0 callback. A
     * load reporting a nonzero status is not counted, so the flag then stays true.
     */
    private fun loadSoundEffects() {
        sounds[SoundType.COIN_REWARD] = loadSoundEffect(R.raw.coin_reward)
        
        sounds[SoundType.BUTTON_CLICK] = loadSoundEffect(R.raw.click_1)
        
        sounds[SoundType.CORRECT_ANSWER] = loadSoundEffect(R.raw.correct_answer)
        sounds[SoundType.WRONG_ANSWER] = loadSoundEffect(R.raw.wrong_answer)
        sounds[SoundType.FIVE_SECONDS] = loadSoundEffect(R.raw.five_seconds)
        sounds[SoundType.TIME_UP] = loadSoundEffect(R.raw.times_up)
        sounds[SoundType.MATCH_FOUND] = loadSoundEffect(R.raw.match_found_notification)
        sounds[SoundType.LUCKY_DRAW] = loadSoundEffect(R.raw.effect_tick)
        sounds[SoundType.CONFETTI] = loadSoundEffect(R.raw.resultsscreen_confetti_sound)
        
        // Track loaded sound effects
        var loadedCount = 0
        // Read after all puts, so it equals the number of distinct effect types loaded.
        val totalSfx = sounds.size
        
        if (totalSfx == 0) {
            _isLoadingSoundEffects.value = false
            return
        }
        
        soundPool.setOnLoadCompleteListener { _, _, status ->
            if (status == 0) {
                loadedCount++
                if (loadedCount == totalSfx) {
                    _isLoadingSoundEffects.value = false
                }
            }
        }
    }
    
    /**
     * Pause the background music
     */
    fun pauseBackgroundMusic() {
        mediaPlayer?.let {
            try {
                if (it.isPlaying) {
                    it.pause()
                }
            } catch (e: IllegalStateException) {
                // Ignore
            }
        }
    }
    
    /**
     * Drops the request when sound or effects are off. While loading, only BUTTON_CLICK and
     * COIN_REWARD pass through; any other type is skipped, not queued for later.
     */
    fun playSoundEffect(type: SoundType) {
        if (!isSoundEnabled) return
        if (!isSfxEnabled) return
        
        // Check if this is a UI sound effect (button click, coin reward)
        val isUiSound = type == SoundType.BUTTON_CLICK || type == SoundType.COIN_REWARD
        
        // Skip if still loading (except for UI sounds which we want to play immediately)
        if (_isLoadingSoundEffects.value && !isUiSound) return
        
        // Special handling for UI sounds - we want them to always play even during loading
        if (!_isLoadingSoundEffects.value || isUiSound) {
            sounds[type]?.let { soundId ->
                if (soundId != 0) {  // Only play if sound was successfully loaded (ID is not 0)
                    // Plays at sfxVolume on both channels, priority 1, loop 0 for a single play,
                    // and normal rate 1.0.
                    soundPool.play(soundId, sfxVolume, sfxVolume, 1, 0, 1.0f)
                }
            }
        }
    }
    
    /**
     * Nulls both music fields after releasing them, so a later start call would build fresh
     * players.
     */
    fun release() {
        soundPool.release()
        
        // Clean up media player
        try {
            mediaPlayer?.release()
        } catch (e: Exception) {
            // Ignore
        }
        mediaPlayer = null
        try {
            battleMusicPlayer?.release()
        } catch (e: Exception) {
            // Ignore
        }
        battleMusicPlayer = null
    }
    
    /**
     * Set whether music is enabled
     */
    fun setMusicEnabled(enabled: Boolean) {
        // The flag is stored before acting, so startBackgroundMusic's own checks see the new
        // value. Enabling starts only background music, never battle music.
        isMusicEnabled = enabled
        prefs.edit().putBoolean("music_enabled", enabled).apply()
        
        if (enabled && isSoundEnabled) {
            startBackgroundMusic()
        } else {
            pauseBackgroundMusic()
            stopBattleMusic()
        }
    }
    
    /**
     * Set music volume (0.0 to 1.0)
     */
    fun setMusicVolume(volume: Float) {
        // The value is stored and applied to both players as given, without clamping. Players
        // created later pick it up when started.
        musicVolume = volume
        prefs.edit().putFloat("music_volume", volume).apply()
        mediaPlayer?.setVolume(volume, volume)
        battleMusicPlayer?.setVolume(volume, volume)
    }
    
    /**
     * Set whether sound effects are enabled
     */
    fun setSfxEnabled(enabled: Boolean) {
        // Takes effect on the next playSoundEffect call; streams already playing continue.
        isSfxEnabled = enabled
        prefs.edit().putBoolean("sfx_enabled", enabled).apply()
    }
    
    /**
     * Set sound effects volume (0.0 to 1.0)
     */
    fun setSfxVolume(volume: Float) {
        // Applies only to effects played after this call; streams already playing keep their
        // volume.
        sfxVolume = volume
        prefs.edit().putFloat("sfx_volume", volume).apply()
    }
    
    /**
     * Set whether sound is enabled
     */
    fun setSoundEnabled(enabled: Boolean) {
        isSoundEnabled = enabled
        prefs.edit().putBoolean("sound_enabled", enabled).apply()
        
        if (!enabled) {
            // Pause music but don't release the player
            pauseBackgroundMusic()
            stopBattleMusic()
            // autoPause pauses all active pool streams, and autoResume below resumes them. On
            // re-enable only background music restarts; battle music waits for its own start call.
            soundPool.autoPause()
        } else {
            // Resume music if it was enabled
            if (isMusicEnabled) {
                startBackgroundMusic()
            }
            soundPool.autoResume()
        }
    }
    
    /**
     * Start playing background music
     */
    fun startBackgroundMusic() {
        // Does nothing while either switch is off. A null player is recreated first, covering the
        // first play and the state after release.
        if (!isSoundEnabled || !isMusicEnabled) return
        
        if (mediaPlayer == null) {
            initializeMediaPlayer()
        }
        
        mediaPlayer?.let { player ->
            if (!player.isPlaying) {
                // A start failing with IllegalStateException leads to recreating the player and
                // retrying exactly once. Later failures, and other exceptions on the first try,
                // leave music silent without propagating.
                try {
                    player.setVolume(musicVolume, musicVolume)
                    player.start()
                } catch (e: IllegalStateException) {
                    // If player is in an invalid state, reinitialize
                    initializeMediaPlayer()
                    try {
                        mediaPlayer?.setVolume(musicVolume, musicVolume)
                        mediaPlayer?.start()
                    } catch (e2: Exception) {
                        // If still failing, just continue without background music
                    }
                } catch (e: Exception) {
                    // Handle any other exceptions
                }
            }
        }
    }
    
    /**
     * Start playing battle music
     */
    fun startBattleMusic() {
        // Mirrors startBackgroundMusic for the battle player, with the same single retry after an
        // IllegalStateException.
        if (!isSoundEnabled || !isMusicEnabled) return
        
        // Initialize battle music player if needed
        if (battleMusicPlayer == null) {
            initializeBattleMusicPlayer()
        }
        
        battleMusicPlayer?.let { player ->
            if (!player.isPlaying) {
                try {
                    player.setVolume(musicVolume, musicVolume)
                    player.start()
                } catch (e: IllegalStateException) {
                    // If player is in an invalid state, reinitialize
                    initializeBattleMusicPlayer()
                    try {
                        battleMusicPlayer?.setVolume(musicVolume, musicVolume)
                        battleMusicPlayer?.start()
                    } catch (e2: Exception) {
                        // If still failing, just continue without battle music
                    }
                } catch (e: Exception) {
                    // Handle any other exceptions
                }
            }
        }
    }
    
    /**
     * Stop playing background music
     */
    fun stopBackgroundMusic() {
        // Calls stop, not pause; a failure while stopping releases the player and nulls the field,
        // so the next start creates a new one.
        mediaPlayer?.let { player ->
            try {
                if (player.isPlaying) {
                    player.stop()
                }
            } catch (e: Exception) {
                // Handle exception and ensure player is released
                player.release()
                mediaPlayer = null
            }
        }
    }
    
    /**
     * Stop playing battle music
     */
    fun stopBattleMusic() {
        // Pauses and rewinds rather than calling stop, so the player stays startable and the next
        // startBattleMusic plays from the beginning without being recreated.
        battleMusicPlayer?.let { player ->
            try {
                if (player.isPlaying) {
                    player.pause()
                    player.seekTo(0)
                }
            } catch (e: Exception) {
                // Ignore
            }
        }
    }
    
    companion object {
        private const val TAG = "SoundManager"
    }
}
