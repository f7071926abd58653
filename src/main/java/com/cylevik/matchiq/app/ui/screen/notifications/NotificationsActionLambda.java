/*
 * Bundles one captured value with an integer kind so a single Function0 type can stand for three
 * notification-screen actions. invoke() casts the captured value to the type that kind expects and
 * forwards it to the matching handler.
 */
package com.cylevik.matchiq.app.ui.screen.notifications;

import V.b0_2;

import t2.n_2;

import kotlin.jvm.functions.Function0;

public final class NotificationsActionLambda implements Function0 {
    // Selects which body invoke() runs.
    public final int kind;
    /**
     * Its runtime type must match kind: b0_2 for 0, n_2 for 1 and Function0 for any other value.
     * Otherwise the cast in invoke() throws ClassCastException.
     */
    public final Object captured;

    public NotificationsActionLambda(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                b0_2 state = (b0_2) captured;
                return NotificationsScreenKt$NotificationsScreen$2$1$1$1.markAllRead(state);
            }
            case 1: {
                n_2 navController = (n_2) captured;
                return NotificationsScreenKt.navigateToHome(navController);
            }
            default: {
                Function0 action = (Function0) captured;
                return NotificationsScreenKt.runAction(action);
            }
        }
    }
}
