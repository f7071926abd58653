package com.cylevik.matchiq.app.ui.components.Backgrounds

import androidx.compose.runtime.Composable
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import q0.i_2
import u.A_2
import u.T_2
import u.d_2

@Composable
fun ReferralBackgroundEffects() 
{
    val infiniteTransition = d_2.p("referral_bg_infinite")
    val easing = A_2.c

    // 0 and 360 degrees coincide, so Restart loops the sweep without a visible jump.
    val rotationAngle = d_2.g(
        infiniteTransition, 0f, 360f,
        d_2.o(d_2.r(8000, easing = easing), T_2.Restart),
        "radarAngle"
    )

    d_2.g(
        infiniteTransition, 1f, 1.2f,
        d_2.o(d_2.r(1500, easing = A_2.a), T_2.Reverse),
        "hubPulse"
    )

    val signalProgress = d_2.g(
        infiniteTransition, 0f, 1f,
        d_2.o(d_2.r(4000, easing = easing), T_2.Restart),
        "signalTime"
    )

    y0.c_2.a(androidx.compose.foundation.layout.c_2.c) {
        drawReferralCanvas(rotationAngle.value, signalProgress.value)
    }
}

private fun q0.e_2.drawReferralCanvas(radarAngle: Float, signalTime: Float)
{
    // size is packed as width in the high 32 bits, height in the low 32 bits
    val width = Float.fromBits((d() shr 32).toInt())
    val height = Float.fromBits((d() and 0xffffffffL).toInt())
    val centerX = width / 2f
    // Hub sits at 40% of the height, above the vertical middle.
    val hubY = height * 0.4f
    // offset packed as x in the high 32 bits, y in the low 32 bits
    val center = centerX.toRawBits().toLong() shl 32 or (hubY.toRawBits().toLong() and 0xffffffffL)

    C(
        x5.h_2.s(
            d7.p.i0(
                arrayOf(
                    MatchIQColors.arenaDark, 
                    MatchIQColors.arenaDarker,
                    o0.s_2.b
                )
            ), center, width
        ))

    // rotate the radar sweep around the hub, then restore the transform
    val drawContext = f0()
    val previousSize = drawContext.g()
    drawContext.c().e()
    // Declared outside try so the rings below reuse the sweep's reach after the transform is
    // restored.
    val sweepRadius: Float
    try {
        (drawContext.b as k3.h_2).f(center, radarAngle)
        val sweep = o0.T_2(
            center,
            d7.p.i0(
                arrayOf(
                    o0.s_2.j_2,
                    o0.s_2.j_2,
                    o0.s_2.c(MatchIQColors.neonGreen, 0.05f),
                    o0.s_2.c(MatchIQColors.neonGreen, 0.15f)
                )
            )
        )
        sweepRadius = width * 0.8f
        G(sweep, sweepRadius, center)
    } finally {
        // Restoring in finally keeps the rotation off the rings even if the sweep draw throws.
        v.p.h(drawContext, previousSize)
    }

    for (i in 0 until 3)
    {
        // Rings are a third of a cycle apart; at signalTime 0.8 they sit at 0.8, 0.13 and 0.46 of
        // the sweep radius.
        val offset = i * 0.33f
        val currentTime = (signalTime + offset) % 1f
        val radius = currentTime * sweepRadius

        // Alpha reaches 0 at full radius, so the wrap back to the hub is not seen.
        C0(
            o0.s_2.c(MatchIQColors.victoryGold, 0.3f * (1f - currentTime)),
            radius,
            center,
            style = i_2(c0(2f))
        )
    }
}
