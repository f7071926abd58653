package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.ui.graphics.Color
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import kotlin.random.Random

/**
 * Holds one particle's fixed random starting values. All fields are read-only, so any motion comes
 * from whatever reads them, not from changes here.
 */
internal class Particle {
    val id: Int = Random.nextInt(1000)

    // Random start position on a 1080x2400 reference canvas
    val initialX: Float = Random.nextFloat() * 1080f
    val initialY: Float = Random.nextFloat() * 2400f

    // Size is a 2.0 base plus up to 4.0. For example, nextFloat() = 0.5 gives 4.0.
    val size: Float = Random.nextFloat() * 4f + 2f

    // Speed is a 0.5 base plus up to 0.5. For example, nextFloat() = 0.2 gives 0.6.
    val speed: Float = Random.nextFloat() * 0.5f + 0.5f

    // Peak alpha is a 0.2 base plus up to 0.6. For example, nextFloat() = 0.5 gives 0.5.
    val maxAlpha: Float = Random.nextFloat() * 0.6f + 0.2f

    val color: Color = if (Random.nextBoolean()) MatchIQColors.victoryGold else MatchIQColors.electricBlue
}
