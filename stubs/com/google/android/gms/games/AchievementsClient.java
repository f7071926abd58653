// Stand-in for the Play Games achievements client: with no signed-in player, progress is dropped,
// as the real fire-and-forget call does then.
package com.google.android.gms.games;

public class AchievementsClient {
    AchievementsClient() {}

    public void setSteps(String id, int numSteps) {}
}
