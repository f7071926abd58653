package com.cylevik.matchiq.app.ui.components.Backgrounds

import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import g5.C_2
import q0.e_2
import v7.d_2
import kotlin.math.sin

class ResultsConfettiField(seed: Int, count: Int)
{
    private val rnd: d_2 = C_2.g(seed)

    data class Confetti(
        val x: Float,
        val y: Float,
        val size: Float,
        val speed: Float,
        val hue: Int,
        val alpha: Float
    )

    private val items: List<Confetti> = List(count) {
        Confetti(
            x=rnd.c(),y=rnd.c(),size=com.google.android.gms.internal.mlkit_common.a_2.c(rnd, 0.02f, 0.008f),
            speed=com.google.android.gms.internal.mlkit_common.a_2.c(rnd, 0.12f, 0.03f),hue=rnd.f(0, 3),
            alpha=com.google.android.gms.internal.mlkit_common.a_2.c(rnd, 0.5f, 0.35f)
        )
    }

    fun draw(scope: e_2, timeSec: Float)
    {
        items.forEach { c ->
            // size is packed as width in the high 32 bits, height in the low 32 bits
            val width = Float.fromBits((scope.d() shr 32).toInt())
            val x = width * c.x
            // One sway cycle per second, up to 12 px each way; adding c.x shifts the phase so
            // pieces don't sway in step.
            val sway = sin((timeSec + c.x) * 6.283).toFloat() * 12f
            // Overshoot past the right edge wraps to the left; a negative sum keeps its sign under
            // %, so it is not wrapped.
            val swayedX = (sway + x) % width
            // No 1f minus here, so confetti falls downward, unlike the coins.
            val y = Float.fromBits((scope.d() and 0xffffffffL).toInt()) * ((c.speed * timeSec + c.y) % 1f)
            val s = n0.e_2.d(scope.d()) * c.size
            val col = o0.s_2.c(when (c.hue) {
                0 -> MatchIQColors.victoryGold
                1 -> MatchIQColors.electricBlue
                else -> MatchIQColors.neonGreen
            }, c.alpha)

            // offsets and sizes packed as first value in the high 32 bits, second in the low 32 bits
            when (c.hue % 3) {
                0 -> scope.p0(
                    col,
                    swayedX.toRawBits().toLong() shl 32 or (y.toRawBits().toLong() and 0xffffffffL),
                    (s * 1.4f).toRawBits().toLong() shl 32 or ((s * 0.6f).toRawBits().toLong() and 0xffffffffL)
                )
                1 -> scope.C0(
                    col,
                    s * 0.7f,
                    swayedX.toRawBits().toLong() shl 32 or (y.toRawBits().toLong() and 0xffffffffL)
                )
                else -> {
                    // Apex s above y; base corners 0.6s below and 0.7s to either side.
                    val p = o0.k_2.a()
                    p.f(swayedX, y - s)
                    p.e(swayedX + s * 0.7f, y + s * 0.6f)
                    p.e(swayedX - s * 0.7f, y + s * 0.6f)
                    p.b()
                    scope.h0(p, col)
                }
            }
        }
    }
}
