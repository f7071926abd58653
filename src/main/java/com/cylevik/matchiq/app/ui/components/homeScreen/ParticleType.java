package com.cylevik.matchiq.app.ui.components.homeScreen;

public enum ParticleType {
    SPARK, TROPHY;

    /**
     * Built once when the enum class initialises, from values(): SPARK, then TROPHY.
     */
    private static final k7.a_2 $ENTRIES = Q3.u_2.m(values());

    public static k7.a_2 getEntries() {
        return $ENTRIES;
    }
}
