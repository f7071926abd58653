/*
 * One-argument function whose route number picks how the captured object and the argument are
 * cast: route 0 treats them as AdViewModel and c7.l_2, any other route as Function2 and
 * HttpsCallableResult, before forwarding both to the matching static method.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import com.google.firebase.functions.HttpsCallableResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RoutingFunction implements Function1 {

    public final int routeIdentifier;

    public final Object sharedState;

    public RoutingFunction(Object obj, int i) {
        this.routeIdentifier = i;
        this.sharedState = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object address) {
        switch (this.routeIdentifier) {
            case 0:
                return AdViewModel.onGenericRewardResult((AdViewModel) this.sharedState, (c7.l_2) address);
            default:
                return QuizBattleViewModel.awardWinnerCoinsResult((Function2) this.sharedState, (HttpsCallableResult) address);
        }
    }
}
