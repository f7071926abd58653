/*
 * Returns MatchHistoryViewModel.getFirebaseAuth() on each invocation, holding no captured state of
 * its own.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import kotlin.jvm.functions.Function0;

public final class MatchHistoryAction implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return MatchHistoryViewModel.getFirebaseAuth();
    }
}
