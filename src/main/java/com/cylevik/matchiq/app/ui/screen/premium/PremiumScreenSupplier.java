/*
 * Turns a captured Function1 into a no-argument callback by passing it to callbackInvoker for
 * branch 0, or to callbackForwarder for any other branch, both in PremiumScreenKt.
 */
package com.cylevik.matchiq.app.ui.screen.premium;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Forwards to one of the premium screen callbacks, chosen by branch.
public final class PremiumScreenSupplier implements Function0 {
    public final int branch;
    public final Function1 source;

    /**
     * Here the branch is the first argument and the function the second.
     */
    public PremiumScreenSupplier(int i, Function1 function) {
        this.branch = i;
        this.source = function;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                return PremiumScreenKt.callbackInvoker(this.source);
            default:
                return PremiumScreenKt.callbackForwarder(this.source);
        }
    }
}
