/*
 * Models the kind of control a settings row shows; each variant carries the values to display plus
 * callbacks for user changes, and the sealed hierarchy lets a `when` cover every variant.
 */
package com.cylevik.matchiq.app.ui.screen.settings

sealed class SettingType {
    data class Toggle(
        val isEnabled: Boolean,
        val onToggle: (Boolean) -> Unit
    ) : SettingType()

    data class Action(val onClick: () -> Unit) : SettingType()

    data class Selection(
        val currentValue: String,
        val onClick: () -> Unit
    ) : SettingType()

    /**
     * Music and sound effects share one entry; their toggles receive no new value, so the handler
     * must work out the flipped state.
     */
    data class AudioExpander(
        val isMusicEnabled: Boolean,
        val isSfxEnabled: Boolean,
        val musicVolume: Float,
        val sfxVolume: Float,
        val onToggleMusic: () -> Unit,
        val onToggleSfx: () -> Unit,
        val onMusicVolumeChange: (Float) -> Unit,
        val onSfxVolumeChange: (Float) -> Unit
    ) : SettingType()
}
