package com.cylevik.matchiq.app.ui.screen.premium

import java.util.Calendar

internal object PremiumLaunchConfig {

    // Launch is at local midnight on 20 January 2026; the offer ends 14 days later.
    val LAUNCH_DATE: Calendar = Calendar.getInstance().apply {
        set(2026, Calendar.JANUARY, 20, 0, 0, 0)
        // set() keeps the milliseconds of the current time, so without this the launch instant
        // would carry whatever milliseconds class loading happened at.
        set(Calendar.MILLISECOND, 0)
    }

    // Adds calendar days, so across a daylight-saving change the end stays at local midnight
    // instead of exactly 14 × 24 hours later.
    val OFFER_END_DATE: Calendar = Calendar.getInstance().apply {
        timeInMillis = LAUNCH_DATE.timeInMillis
        add(Calendar.DAY_OF_MONTH, 14)
    }

    // Strict less-than: false from the end millisecond on, and also true before launch.
    fun isLaunchOfferActive(): Boolean = Calendar.getInstance().timeInMillis < OFFER_END_DATE.timeInMillis
}
