package com.cylevik.matchiq.app.util;

/**
 * Ad configuration constants
 * Central place for all ad-related settings
 */
public final class AdConfig {
    // AdMob App ID
    public static final String APP_ID = "YOUR_ADMOB_APP_ID";
    
    // Ad Unit IDs
    public static final String BANNER_PRACTICE = "YOUR_BANNER_PRACTICE_AD_UNIT_ID";
    public static final String BANNER_BATTLE = "YOUR_BANNER_BATTLE_AD_UNIT_ID";
    public static final String INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String REWARDED = "YOUR_REWARDED_AD_UNIT_ID";
    
    // Ad frequencies
    public static final int REWARDED_AD_FREQUENCY = 15;
    public static final int INTERSTITIAL_AD_FREQUENCY = 5;
    
    // Ad preloading threshold
    public static final int AD_PRELOAD_THRESHOLD = 2;
    
    // Premium user settings
    public static final boolean SHOW_AD_FOR_EXPLANATION = true;
    /**
     * These are compile-time constants, so javac copies their values into callers; changing one
     * reaches only classes that are recompiled.
     */
    public static final boolean SHOW_EXPLANATION_TO_PREMIUM_IMMEDIATELY = true;
    public static final boolean SHOW_REWARDED_TO_PREMIUM = true;
    public static final boolean SHOW_INTERSTITIAL_TO_PREMIUM = false;

    /**
     * The single instance; the private constructor keeps any other from being built.
     */
    public static final AdConfig INSTANCE = new AdConfig();
    
    // Private constructor to prevent instantiation
    private AdConfig() {}
}
