/*
 * Carries a packed long and two floats and applies them to the y_2 argument passed to invoke(). Id
 * 0 routes them to the coin graphics layer; any other id routes them to the matchmaking
 * pot-transfer layer. The argument is cast before the switch, so a non-y_2 argument fails on
 * either path.
 */
package com.cylevik.matchiq.app.ui.components;

import com.cylevik.matchiq.app.ui.screen.matchmaking.MatchmakingScreenKt;

import o0.y_2;

public final class CoinFlyLambda implements r7.c_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int classId;
    public final float firstValue;
    public final float secondValue;
    public final long packedValue;

    /**
     * The parameter order (packedValue, classId, then the floats) differs from the field order,
     * and the callees receive the long first and then the floats in this same order.
     */
    public CoinFlyLambda(long packedValue, int classId, float firstValue, float secondValue) {
        this.classId = classId;
        this.packedValue = packedValue;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object obj) {
        int id = this.classId;
        y_2 graphicsLayerScope = (y_2) obj;
        switch (id) {
            case 0:
                return CoinFlyKt.applyCoinGraphicsLayer(this.packedValue, this.firstValue, this.secondValue, graphicsLayerScope);
            default:
                return MatchmakingScreenKt.potTransferGraphicsLayer(this.packedValue, this.firstValue, this.secondValue, graphicsLayerScope);
        }
    }
}
