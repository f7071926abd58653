/*
 * Packs two ints, two longs and one object so a two-argument invoke can call the
 * DailySoloChallengeCard, ProfileScreen or PracticeScreen function with them plus the composer and
 * unboxed flags. Each of the three constructors fixes its own variant and the type placed in
 * capture: a String for 0 and 1, and an h0.r_2 for 2. The cast in invoke therefore matches
 * whichever constructor was used.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

public final class ParamsComposableLambda implements r7.e_2 {
    // Selects which wrapped lambda body invoke() runs.
    public final int variant;
    public final int firstNumber;
    public final long firstLong;
    public final java.lang.Object capture;
    public final long secondLong;
    public final int secondNumber;

    /**
     * Fixes variant 0; the arguments are stored in the order DailySoloChallengeCard$lambda$18
     * receives them.
     */
    public ParamsComposableLambda(int firstNumber, long firstLong, java.lang.String capture, long secondLong, int secondNumber) {
        this.variant = 0;
        this.firstNumber = firstNumber;
        this.firstLong = firstLong;
        this.capture = capture;
        this.secondLong = secondLong;
        this.secondNumber = secondNumber;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object composer, java.lang.Object flags) {
        switch (this.variant) {
            case 0:
                java.lang.Object DailySoloChallengeCard$lambda$18;
                DailySoloChallengeCard$lambda$18 = com.cylevik.matchiq.app.ui.components.homeScreen.DailySoloChallengeCardKt.DailySoloChallengeCard$lambda$18(this.firstNumber, this.firstLong, (java.lang.String) this.capture, this.secondLong, this.secondNumber, (V.l_2) composer, ((java.lang.Integer) flags).intValue());
                return DailySoloChallengeCard$lambda$18;
            case 1:
                java.lang.Object ProfileScreen$lambda$30;
                ProfileScreen$lambda$30 = com.cylevik.matchiq.app.ui.screen.profile.ProfileScreenKt.ProfileScreen$lambda$30(this.firstNumber, this.firstLong, (java.lang.String) this.capture, this.secondLong, this.secondNumber, (V.l_2) composer, ((java.lang.Integer) flags).intValue());
                return ProfileScreen$lambda$30;
            default:
                java.lang.Object PracticeScreen$lambda$42;
                // This branch reorders the values: both longs come first, then the modifier, then
                // the two ints.
                PracticeScreen$lambda$42 = com.cylevik.matchiq.app.ui.screen.practice.PracticeScreenKt.PracticeScreen$lambda$42(this.firstLong, this.secondLong, (h0.r_2) this.capture, this.firstNumber, this.secondNumber, (V.l_2) composer, ((java.lang.Integer) flags).intValue());
                return PracticeScreen$lambda$42;
        }
    }

    /**
     * Fixes variant 1 and takes the String before the longs, while invoke passes it after
     * firstLong; for example, (3, "x", 10L, 20L, 5) leads to ProfileScreen$lambda$30(3, 10L, "x",
     * 20L, 5, composer, flags).
     */
    public ParamsComposableLambda(int firstNumber, java.lang.String capture, long firstLong, long secondLong, int secondNumber) {
        this.variant = 1;
        this.firstNumber = firstNumber;
        this.capture = capture;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.secondNumber = secondNumber;
    }

    /**
     * Fixes variant 2, the only constructor that puts a non-String in capture.
     */
    public ParamsComposableLambda(long firstLong, long secondLong, h0.r_2 modifier, int firstNumber, int secondNumber) {
        this.variant = 2;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.capture = modifier;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
    }
}
