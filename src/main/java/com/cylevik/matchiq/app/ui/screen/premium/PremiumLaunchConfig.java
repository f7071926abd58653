/*
 * Fixes a launch instant and an offer end instant once, when the class is first loaded, and
 * reports whether the current time is still before the end.
 */
package com.cylevik.matchiq.app.ui.screen.premium;

import java.util.Calendar;

final class PremiumLaunchConfig {
    public static final PremiumLaunchConfig INSTANCE = new PremiumLaunchConfig();
    private static final Calendar LAUNCH_DATE;
    private static final Calendar OFFER_END_DATE;

    private PremiumLaunchConfig() {
    }

    static {
        // Launch is at local midnight on 20 January 2026; the offer ends 14 days later.
        Calendar launch = Calendar.getInstance();
        launch.set(2026, Calendar.JANUARY, 20, 0, 0, 0);
        // getInstance starts from the current time, so the leftover milliseconds must be zeroed
        // for the instant to land exactly on the second set above.
        launch.set(Calendar.MILLISECOND, 0);
        LAUNCH_DATE = launch;
        Calendar offerEnd = Calendar.getInstance();
        // Copying the millis into a second Calendar keeps the add below from moving LAUNCH_DATE.
        // add carries across month ends, so the 25th of a 30-day month plus 14 days is the 9th of
        // the next month.
        offerEnd.setTimeInMillis(LAUNCH_DATE.getTimeInMillis());
        offerEnd.add(Calendar.DAY_OF_MONTH, 14);
        OFFER_END_DATE = offerEnd;
    }

    public final Calendar getLAUNCH_DATE() {
        return LAUNCH_DATE;
    }

    public final Calendar getOFFER_END_DATE() {
        return OFFER_END_DATE;
    }

    public final boolean isLaunchOfferActive() {
        // The check is strict, so at the end instant itself the offer counts as over.
        return Calendar.getInstance().getTimeInMillis() < OFFER_END_DATE.getTimeInMillis();
    }
}
