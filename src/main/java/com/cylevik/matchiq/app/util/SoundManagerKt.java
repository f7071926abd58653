package com.cylevik.matchiq.app.util;

import G2.O_2;

import V.Y0_2;
import V.p0_2;

/**
 * CompositionLocal for accessing the SoundManager throughout the app
 */
public final class SoundManagerKt {
    
    /**
     * Built once when the class loads and shared by every caller of getLocalSoundManager.
     */
    private static final p0_2 LocalSoundManager =
            new Y0_2(new O_2(20));

    /**
     * Declared to return SoundManager so it can stand where a value is expected, but it always
     * throws.
     */
    private static final SoundManager missingSoundManager() {
        throw new IllegalStateException(
                "No SoundManager provided. Make sure to provide it in your top-level composable (e.g., MainActivity)."
        );
    }

    /**
     * Default value of LocalSoundManager; always throws because no SoundManager was provided
     */
    public static SoundManager requireSoundManager() {
        return missingSoundManager();
    }

    public static final p0_2 getLocalSoundManager() {
        return LocalSoundManager;
    }
}
