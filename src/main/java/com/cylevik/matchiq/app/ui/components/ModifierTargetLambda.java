/*
 * Lets a single Function1 class apply one of three receiver-based actions, each fed with a
 * captured target. Mode 0 casts the receiver to o0.y_2 and target to X0_2 for the dialog glow,
 * mode 1 casts to E0.r_2 and CoinFlyController, and any other mode uses J.d_2 and o0.y_2 for the
 * card glow.
 */
package com.cylevik.matchiq.app.ui.components;

import V.X0_2;
import kotlin.jvm.functions.Function1;
import o0.y_2;

public final class ModifierTargetLambda implements Function1 {
    // 0: no-internet dialog glow, 1: coin fly target, otherwise: glowing card glow
    public final int mode;
    public final Object target;

    public ModifierTargetLambda(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object receiver) {
        switch (this.mode) {
            case 0:
                // Both glow branches cast the receiver to the imported o0.y_2, while the coin
                // branch uses a type named in full instead.
                return NoInternetDialogKt$NoInternetDialog$2.applyGlowLayer((X0_2) this.target, (y_2) receiver);
            case 1:
                return CoinFlyKt.coinFlyTargetAction((CoinFlyController) this.target, (E0.r_2) receiver);
            default:
                return GlowingCardKt.applyGlowLayer((J.d_2) this.target, (y_2) receiver);
        }
    }
}
