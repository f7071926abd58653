/*
 * Holds an action, an n_2 and two integers. When a composition invokes it with a Composer and an
 * int, it passes them on to one of two composables: the notifications header or the onboarding
 * screen renderer. The constructor used fixes which one, since the two constructors differ only in
 * parameter order and in the kind they set.
 */
package com.cylevik.matchiq.app.ui.screen.notifications;

import androidx.compose.runtime.Composer;

import com.cylevik.matchiq.app.ui.screen.onboarding.OnboardingScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import t2.n_2;

public final class NotificationsContentLambda implements Function2 {
    // Selects which body invoke() runs.
    public final int kind;
    public final Function0 action;
    public final n_2 navController;
    public final int startIndex;
    public final int count;

    /**
     * Putting the action first selects kind 1, so invoke() renders the onboarding screen. Swapping
     * the first two arguments picks the other constructor and the other screen.
     */
    public NotificationsContentLambda(Function0 action, n_2 navController, int startIndex, int count) {
        this.kind = 1;
        this.action = action;
        this.navController = navController;
        this.startIndex = startIndex;
        this.count = count;
    }

    /**
     * Putting the n_2 first selects kind 0, the notifications header path.
     */
    public NotificationsContentLambda(n_2 navController, int startIndex, Function0 action, int count) {
        this.kind = 0;
        this.navController = navController;
        this.startIndex = startIndex;
        this.action = action;
        this.count = count;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // The second argument is unboxed from Integer, so a null there throws
                // NullPointerException.
                int intValue = (Integer) p2;
                Function0 action = this.action;
                n_2 navController = this.navController;
                int startIndex = this.startIndex;
                int count = this.count;
                return NotificationsScreenKt.notificationHeader(action, navController, startIndex, count, composer, intValue);
            }
            // Any kind other than 0 lands here, though the constructors only ever set 0 or 1. Both
            // branches pass the same four captured values in the same order.
            default: {
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                Function0 action = this.action;
                int startIndex = this.startIndex;
                int count = this.count;
                return OnboardingScreenKt.renderOnboardingScreen(action, this.navController, startIndex, count, composer, intValue);
            }
        }
    }
}
