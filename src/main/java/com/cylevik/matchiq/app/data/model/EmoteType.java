/*
 * Maps each battle emote to a file name string that is fixed per constant at construction and read
 * back through a getter.
 */
package com.cylevik.matchiq.app.data.model;

/**
 * Available emotes for during battles.
 */
public enum EmoteType {
    TEXT(""), // Text input
    LOTTIE_THINKING("thinking"),
    LOTTIE_KISS("kiss"),
    LOTTIE_HAPPY("smiley_emoji"),
    LOTTIE_LAUGH("emoji_test"),
    LOTTIE_CRY("crying_emoji"),
    LOTTIE_WOW("wow"),
    LOTTIE_COOL("cool_emoji"),
    LOTTIE_WINK("wink"),
    LOTTIE_PARTY("party"),
    LOTTIE_RAISED_EYEBROW("raised_eyebrow"),
    LOTTIE_ANGRY("angry_emoji"),
    LOTTIE_THUMBS_UP("three_emoji"),
    LOTTIE_YAWN("yawn_emoji");

    private final String lottieFileName;

    EmoteType(String lottieFileName) {
        this.lottieFileName = lottieFileName;
    }

    /**
     * Returns the string given to this constant, e.g. LOTTIE_WOW yields wow.
     */
    public String getLottieFileName() {
        return lottieFileName;
    }

}
