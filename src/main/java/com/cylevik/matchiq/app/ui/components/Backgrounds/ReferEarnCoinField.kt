package com.cylevik.matchiq.app.ui.components.Backgrounds

import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import d7.p
import g5.C_2
import o0.L_2
import q0.e_2
import q0.i_2
import v7.d_2

class ReferEarnCoinField(seed: Int, count: Int) 
{
    private val rnd: d_2 = C_2.g(seed)

    data class Coin(
        val x: Float,
        val y: Float,
        val r: Float,
        val speed: Float,
        val alpha: Float
    )

    /**
     * Coins are built once here; draw derives every position from these values and timeSec alone.
     */
    private val items: List<Coin> = List(count) {
        Coin(
            x = rnd.c(),
            y = rnd.c(),
            r = com.google.android.gms.internal.mlkit_common.a_2.c(rnd, 0.014f, 0.006f),
            speed = com.google.android.gms.internal.mlkit_common.a_2.c(rnd, 0.08f, 0.02f),
            alpha = com.google.android.gms.internal.mlkit_common.a_2.c(rnd, 0.45f, 0.35f)
        )
    }

    fun draw(scope: e_2, timeSec: Float) 
    {
        items.forEach 
        { 
            coin ->
            
            // size is packed as width in the high 32 bits, height in the low 32 bits
            val xPos = Float.fromBits((scope.d() shr 32).toInt()) * coin.x
            // Wraps each coin through one height and, through 1f minus, moves it upward. E.g.
            // speed 0.08, y 0.5, t 10: 1.3 % 1 = 0.3, so 70% down.
            val yPos = Float.fromBits((scope.d() and 0xffffffffL).toInt()) * (1f - (coin.speed * timeSec + coin.y) % 1f)
            val radius = n0.e_2.d(scope.d()) * coin.r
            // offset packed as x in the high 32 bits, y in the low 32 bits
            val center = xPos.toRawBits().toLong() shl 32 or (yPos.toRawBits().toLong() and 0xffffffffL)

            // Glow goes first, at 1.6× the radius, so the coin body paints over it.
            scope.G(
                x5.h_2.s(p.i0(arrayOf(o0.s_2.c(MatchIQColors.victoryGold, coin.alpha), o0.s_2.j_2))),
                radius * 1.6f,
                center
            )

            scope.C0(
                o0.s_2.c(MatchIQColors.victoryGold, coin.alpha),
                radius,
                center
            )
            
            // Highlight sits up-left by 30% of the radius; radius 10 gives offset 3 and highlight
            // radius 4.
            val highlightOffset = radius * 0.3f
            scope.C0(
                o0.s_2.c(o0.s_2.f, 0.25f),
                radius * 0.4f,
                (xPos - highlightOffset).toRawBits().toLong() shl 32 or
                    ((yPos - highlightOffset).toRawBits().toLong() and 0xffffffffL)
            )

            // Rim is drawn last so it stays on top of fill and highlight.
            scope.C0(
                L_2.d(0xFF7A5600),
                radius * 0.85f,
                center,
                style = i_2(2.0f)
            )
        }
    }
}
