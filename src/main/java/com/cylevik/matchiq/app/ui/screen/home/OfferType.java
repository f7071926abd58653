package com.cylevik.matchiq.app.ui.screen.home;

public enum OfferType {
    REFERRAL,
    SHOP,
    EVENT,
    PREMIUM,
    TOURNAMENT,
    LUCKY_SPIN;

    /**
     * Built once from values(), so the entries follow declaration order.
     */
    private static final k7.a_2 $ENTRIES = Q3.u_2.m(values());

    public static k7.a_2 getEntries() {
        return $ENTRIES;
    }
}
