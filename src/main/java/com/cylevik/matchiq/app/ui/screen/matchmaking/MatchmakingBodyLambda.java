/*
 * Two-argument callback that passes captured match details to a card function. invoke casts the
 * first argument to l_2 and unboxes the second as an Integer. classId 0 calls
 * MatchmakingScreenKt.recomposePlayerCard, and any other id calls
 * ResultsScreenKt.recomposeRivalryCard. Each constructor fixes its own id, and the two targets
 * take the same values in different orders.
 */
package com.cylevik.matchiq.app.ui.screen.matchmaking;

import V.l_2;

import com.cylevik.matchiq.app.data.model.RivalryStats;
import com.cylevik.matchiq.app.ui.screen.results.ResultsScreenKt;

import h0.r_2;

import r7.Function2;

public final class MatchmakingBodyLambda implements Function2 {
    public final int classId;
    public final int wins;
    public final int losses;
    /**
     * stats is a String when classId is 0 and a RivalryStats when it is 1. Each constructor sets
     * the matching id, so the cast in invoke agrees with what was stored.
     */
    public final Object stats;
    public final String playerName;
    public final String opponentName;
    public final boolean ranked;
    public final r_2 modifier;
    public final int padding;
    public final int width;

    /**
     * Sets classId 0. The String stats is passed through as the detail argument, between wins and
     * losses.
     */
    public MatchmakingBodyLambda(String playerName, String opponentName, int wins, String stats, int losses, boolean ranked, r_2 modifier, int padding, int width) {
        this.classId = 0;
        this.playerName = playerName;
        this.opponentName = opponentName;
        this.wins = wins;
        this.stats = stats;
        this.losses = losses;
        this.ranked = ranked;
        this.modifier = modifier;
        this.padding = padding;
        this.width = width;
    }

    /**
     * Sets classId 1, which routes to the results screen's rivalry card. That call takes wins and
     * losses first, ahead of the two names.
     */
    public MatchmakingBodyLambda(int wins, int losses, String playerName, String opponentName, boolean ranked, RivalryStats rivalryStats, r_2 modifier, int padding, int width) {
        this.classId = 1;
        this.wins = wins;
        this.losses = losses;
        this.playerName = playerName;
        this.opponentName = opponentName;
        this.ranked = ranked;
        this.stats = rivalryStats;
        this.modifier = modifier;
        this.padding = padding;
        this.width = width;
    }

    @Override // r7.Function2
    public final Object invoke(Object composerArgument, Object changedArgument) {
        switch (this.classId) {
            case 0:
                l_2 composer = (l_2) composerArgument;
                int changed = (Integer) changedArgument;
                String player = this.playerName;
                String opponent = this.opponentName;
                String detail = (String) this.stats;
                int cardPadding = this.padding;
                int cardWidth = this.width;
                return MatchmakingScreenKt.recomposePlayerCard(player, opponent, this.wins, detail, this.losses, this.ranked, this.modifier, cardPadding, cardWidth, composer, changed);
            default:
                l_2 resultComposer = (l_2) composerArgument;
                int resultChanged = (Integer) changedArgument;
                String resultPlayer = this.playerName;
                String resultOpponent = this.opponentName;
                int resultPadding = this.padding;
                int resultWidth = this.width;
                return ResultsScreenKt.recomposeRivalryCard(this.wins, this.losses, resultPlayer, resultOpponent, this.ranked, (RivalryStats) this.stats, this.modifier, resultPadding, resultWidth, resultComposer, resultChanged);
        }
    }
}
