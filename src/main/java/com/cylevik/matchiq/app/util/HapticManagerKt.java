package com.cylevik.matchiq.app.util;

import G2.O_2;

import V.Y0_2;
import V.p0_2;

/**
 * CompositionLocal for HapticManager
 */
public final class HapticManagerKt {
    
    /**
     * Built once when the class loads and shared by every caller of getLocalHapticManager.
     */
    private static final p0_2 LocalHapticManager= new Y0_2(new O_2(19));

    /**
     * Declared to return HapticManager, but it never returns normally.
     */
    private static final HapticManager missingHapticManager() {
        throw new IllegalStateException("No HapticManager provided");
    }

    /**
     * Default value of LocalHapticManager; always throws because no HapticManager was provided
     */
    public static HapticManager requireHapticManager() {
        return missingHapticManager();
    }

    public static final p0_2 getLocalHapticManager() {
        return LocalHapticManager;
    }
}
