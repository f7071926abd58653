/*
 * Stores two objects and two ints so a two-argument invoke can pass them, with the composer and
 * unboxed flags, to one of four functions: the tournament eligibility dialog, the friend profile
 * screen, the premium screen or the refer screen. The objects are kept as Object and cast per
 * variant at call time, so the variant given must match what was stored.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

public final class ScreenComposableLambda implements r7.e_2 {
    // Selects which wrapped lambda body invoke() runs.
    public final int variant;
    public final java.lang.Object firstCapture;
    public final java.lang.Object secondCapture;
    public final int firstNumber;
    public final int secondNumber;

    /**
     * Parameter order is the two ints, then variant, then the two objects, which differs from the
     * field order.
     */
    public ScreenComposableLambda(int firstNumber, int secondNumber, int variant, java.lang.Object firstCapture, java.lang.Object secondCapture) {
        this.variant = variant;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object composer, java.lang.Object flags) {
        switch (this.variant) {
            case 0:
                java.lang.Object TournamentEligibilityDialog$lambda$27$lambda$26;
                // Variant 0 interleaves the values as firstNumber, firstCapture, secondCapture,
                // secondNumber; the other branches pass both objects first and both ints after.
                TournamentEligibilityDialog$lambda$27$lambda$26 = com.cylevik.matchiq.app.ui.components.homeScreen.TournamentEligibilityDialogKt.TournamentEligibilityDialog$lambda$27$lambda$26(this.firstNumber, (java.lang.String) this.firstCapture, (r7.a_2) this.secondCapture, this.secondNumber, (V.l_2) composer, ((java.lang.Integer) flags).intValue());
                return TournamentEligibilityDialog$lambda$27$lambda$26;
            case 1:
                java.lang.Object FriendProfileScreen$lambda$26;
                FriendProfileScreen$lambda$26 = com.cylevik.matchiq.app.ui.screen.friends.FriendProfileScreenKt.FriendProfileScreen$lambda$26((com.cylevik.matchiq.app.ui.screen.friends.FriendStat) this.firstCapture, (h0.r_2) this.secondCapture, this.firstNumber, this.secondNumber, (V.l_2) composer, ((java.lang.Integer) flags).intValue());
                return FriendProfileScreen$lambda$26;
            case 2:
                java.lang.Object PremiumTooMuchScreen$lambda$11;
                PremiumTooMuchScreen$lambda$11 = com.cylevik.matchiq.app.ui.screen.premium.PremiumTooMuchKt.PremiumTooMuchScreen$lambda$11((java.lang.String) this.firstCapture, (r7.c_2) this.secondCapture, this.firstNumber, this.secondNumber, (V.l_2) composer, ((java.lang.Integer) flags).intValue());
                return PremiumTooMuchScreen$lambda$11;
            // Variant 3 and any value outside 0 to 2 run ReferScreen$lambda$1 with a t2.n_2 and a
            // UserViewModel.
            default:
                java.lang.Object ReferScreen$lambda$1;
                ReferScreen$lambda$1 = com.cylevik.matchiq.app.ui.screen.refer.ReferScreenKt.ReferScreen$lambda$1((t2.n_2) this.firstCapture, (com.cylevik.matchiq.app.ui.viewmodel.UserViewModel) this.secondCapture, this.firstNumber, this.secondNumber, (V.l_2) composer, ((java.lang.Integer) flags).intValue());
                return ReferScreen$lambda$1;
        }
    }

    /**
     * Typed shortcut for variant 0: title fills firstCapture and callback fills secondCapture,
     * matching the String and r7.a_2 casts of that branch.
     */
    public ScreenComposableLambda(int firstNumber, java.lang.String title, r7.a_2 callback, int secondNumber) {
        this.variant = 0;
        this.firstNumber = firstNumber;
        this.firstCapture = title;
        this.secondCapture = callback;
        this.secondNumber = secondNumber;
    }
}
