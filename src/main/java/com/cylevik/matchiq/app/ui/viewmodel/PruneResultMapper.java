/*
 * Casts a callable function result to HttpsCallableResult and hands it to
 * invokeSuspend$ignoreResult; any other input type throws ClassCastException.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import com.google.firebase.functions.HttpsCallableResult;

import kotlin.jvm.functions.Function1;

public final class PruneResultMapper implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object result) {
        return QuizBattleViewModel$pruneOldMatches$1.invokeSuspend$ignoreResult((HttpsCallableResult) result);
    }
}
