/*
 * Wraps a HapticManager and a Function0 as one no-argument callback object. invoke hands both
 * captured values to a PremiumScreenKt helper that the branch picks.
 */
package com.cylevik.matchiq.app.ui.screen.premium;

import com.cylevik.matchiq.app.util.HapticManager;

import kotlin.jvm.functions.Function0;

// Runs a haptic action of the premium screen, chosen by branch.
public final class PremiumHapticSupplier implements Function0 {
    public final int branch;
    public final Function0 content;
    public final HapticManager haptics;

    public PremiumHapticSupplier(HapticManager hapticManager, Function0 function0, int i) {
        this.branch = i;
        this.haptics = hapticManager;
        this.content = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                return PremiumScreenKt.hapticClick(this.haptics, this.content);
            // Any branch other than 0, negative values included, uses hapticPress.
            default:
                return PremiumScreenKt.hapticPress(this.haptics, this.content);
        }
    }
}
