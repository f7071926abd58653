/*
 * Holds a fixed array of sparkles created once, advancing each one and drawing each one in array
 * order.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.ui.graphics.drawscope.DrawScope

internal class StoreParticleSystem(count: Int) {
    private val particles = Array(count) { StoreParticle() }
    fun draw(scope: DrawScope) = particles.forEach { it.draw(scope) }
    fun update(frameTimeNanos: Long) = particles.forEach { it.update() }
}
