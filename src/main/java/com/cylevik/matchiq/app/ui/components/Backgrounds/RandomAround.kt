package com.cylevik.matchiq.app.ui.components.Backgrounds

import kotlin.random.Random

/**
 * A value within ±[spread] of [base], taking exactly one draw from [rnd], so seeded fields stay
 * the same for the same seed.
 */
internal fun randomAround(rnd: Random, base: Float, spread: Float): Float =
    base + (rnd.nextFloat() * 2f - 1f) * spread
