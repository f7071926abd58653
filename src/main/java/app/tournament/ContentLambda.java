/*
 * Compose content callback that draws one podium place: invoke passes the stored title, subtitle,
 * count, level and scale to showPodiumPlace with the composer and a fixed value from V.b_2.r.
 */
package app.tournament;

import c7.q_2;

public final class ContentLambda implements r7.e_2 {
    public final int count;
    public final String title;
    public final int level;
    public final String subtitle;
    public final float scale;

    public ContentLambda(String title, String subtitle, int count, int level, float scale, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
        this.level = level;
        this.scale = scale;
    }

    @Override // r7.e_2
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // The incoming changed value is only null-checked above and never forwarded.
        TournamentScreensKt.showPodiumPlace(this.title, this.subtitle, this.count, this.level, this.scale, (V.l_2) composer, V.b_2.r(28087));
        return q_2.a;
    }
}
