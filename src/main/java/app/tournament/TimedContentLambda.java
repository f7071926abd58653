/*
 * Compose content callback that shows an info chip by passing the stored title and timestamp to
 * showInfoChip.
 */
package app.tournament;

import c7.q_2;

public final class TimedContentLambda implements r7.e_2 {
    public final String title;
    public final long timestamp;

    public TimedContentLambda(String title, long timestamp, int changed) {
        this.title = title;
        this.timestamp = timestamp;
    }

    @Override // r7.e_2
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // Passes a fixed value from V.b_2.r in place of the incoming changed argument, which is
        // only null-checked.
        TournamentScreensKt.showInfoChip(this.title, this.timestamp, (V.l_2) composer, V.b_2.r(1));
        return q_2.a;
    }
}
