/*
 * Makes a no-argument callback from a captured Function1 by handing it to callbackInvoker for
 * branch 0, or to callbackForwarder otherwise, both in ProfileScreenKt.
 */
package com.cylevik.matchiq.app.ui.screen.profile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Forwards to one of the profile screen callbacks, chosen by branch.
public final class ProfileCallbackSupplier implements Function0 {
    public final Function1 callback;
    public final int branch;

    public ProfileCallbackSupplier(int i, Function1 function1) {
        this.branch = i;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                return ProfileScreenKt.callbackInvoker(this.callback);
            default:
                // Branch 1 and any other non-zero value take this path.
                return ProfileScreenKt.callbackForwarder(this.callback);
        }
    }
}
