/*
 * Starts the wheel spin by passing the prizes, sound manager, rotation Animatable and
 * reduced-motion flag to performSpinAnimation, then turns its completion callback into screen
 * state. The callback stores the winning prize and segment index, turns on confetti, clears the
 * running flag and tells the view model. Only after that does it open the prize dialog.
 */
package com.cylevik.matchiq.app.ui.screen.luckyspin

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

import com.cylevik.matchiq.app.ui.viewmodel.LuckySpinViewModel
import com.cylevik.matchiq.app.util.SoundManager

import kotlinx.coroutines.CoroutineScope

/**
 * Handle spin button click.
 */
suspend fun handleSpinClick(
    scope: CoroutineScope,
    rotationAngle: Animatable<Float, AnimationVector1D>,
    prizes: List<Prize>,
    soundManager: SoundManager,
    respectReducedMotion: Boolean,
    viewModel: LuckySpinViewModel,
    wonPrize: MutableState<Prize?>,
    winningSegmentIndex: MutableState<Int>,
    showConfetti: MutableState<Boolean>,
    isVisualAnimationRunning: MutableState<Boolean>,
    showPrizeDialog: MutableState<Boolean>
) {
    // The callback reads prizes[index] directly, so the reported index must lie within prizes or
    // the lookup throws.
    performSpinAnimation(
        scope = scope,
        rotationAngle = rotationAngle,
        prizes = prizes,
        soundManager = soundManager,
        onSpinComplete = { index ->
            val prize = prizes[index]
            wonPrize.value = prize
            winningSegmentIndex.value = index
            showConfetti.value = true
            isVisualAnimationRunning.value = false
            viewModel.onSpinAnimationFinished(prize = prize)
            showPrizeDialog.value = true
        },
        respectReducedMotion = respectReducedMotion
    )
}
