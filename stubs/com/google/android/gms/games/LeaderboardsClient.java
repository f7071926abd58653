// Stand-in for the Play Games leaderboards client: with no signed-in player, scores are dropped,
// as the real fire-and-forget call does then.
package com.google.android.gms.games;

public class LeaderboardsClient {
    LeaderboardsClient() {}

    public void submitScore(String leaderboardId, long score) {}
}
