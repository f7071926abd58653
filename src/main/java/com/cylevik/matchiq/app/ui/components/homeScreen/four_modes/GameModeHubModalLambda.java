/*
 * A stateless single-argument callback that casts its argument to y_2 and passes it to the
 * GameModeHubModal LazyColumn content builder.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen.four_modes;

import D.y_2;

import kotlin.jvm.functions.Function1;

public final class GameModeHubModalLambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return GameModeHubModelKt$GameModeHubModal$2.onLazyColumnContent((y_2) obj);
    }
}
