package com.cylevik.matchiq.app.ui.screen.home;

enum SportCategory {
    FOOTBALL,
    CRICKET;

    /**
     * Built once from values(), so getEntries returns this same list in declaration order.
     */
    private static final k7.a_2 $ENTRIES = Q3.u_2.m(values());

    public static k7.a_2 getEntries() {
        return $ENTRIES;
    }
}
