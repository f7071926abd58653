/*
 * A no-argument callback with no other captured state. Its variant decides whether invoke runs the
 * opponent banner's onEmoteExpired handler or the user banner's.
 */
package com.cylevik.matchiq.app.ui.components.quizBattleScreen;

import kotlin.jvm.functions.Function0;

public final class BannerLambda implements Function0 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int variant;

    public BannerLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return OpponentBannerKt.onEmoteExpired();
            default:
                return UserBannerKt.onEmoteExpired();
        }
    }
}
