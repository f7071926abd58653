/*
 * Enum of six offer kinds whose entries list is built once from values(), in declaration order.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OfferType {
    REFERRAL,
    SHOP,
    EVENT,
    PREMIUM,
    TOURNAMENT,
    LUCKY_SPIN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
