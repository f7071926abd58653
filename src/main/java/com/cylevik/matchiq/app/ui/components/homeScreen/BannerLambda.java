/*
 * Carries one callback and, on a zero-argument invoke, passes it to one of six static functions
 * spread over the referral banner, tournament banner, tournament eligibility dialog, mode
 * selection dropdown and practice mode card classes. The callback is not called here; the target
 * decides whether and when to run it.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

public final class BannerLambda implements r7.a_2 {
    // Selects which wrapped lambda body invoke() runs.
    public final int variant;
    public final r7.a_2 callback;

    /**
     * Callers choose the target by number: 0 referral, 1 tournament banner, 2 eligibility dialog,
     * 3 mode selection, 4 practice card, and 5 or any other value the TournamentBanner$lambda$78
     * function.
     */
    public BannerLambda(int variant, r7.a_2 callback) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final java.lang.Object invoke() {
        // The callee's return value is passed back as is, so invoke yields whatever that function
        // returns.
        switch (this.variant) {
            case 0:
                java.lang.Object invoke$lambda$80;
                invoke$lambda$80 = com.cylevik.matchiq.app.ui.components.homeScreen.ReferralBannerKt$ReferralBanner$1.invoke$lambda$80(this.callback);
                return invoke$lambda$80;
            case 1:
                java.lang.Object invoke$lambda$96;
                invoke$lambda$96 = com.cylevik.matchiq.app.ui.components.homeScreen.TournamentBannerKt$TournamentBanner$3.invoke$lambda$96(this.callback);
                return invoke$lambda$96;
            case 2:
                java.lang.Object invoke$lambda$118;
                invoke$lambda$118 = com.cylevik.matchiq.app.ui.components.homeScreen.TournamentEligibilityDialogKt$TournamentEligibilityDialog$1.invoke$lambda$118(this.callback);
                return invoke$lambda$118;
            case 3:
                java.lang.Object invoke$lambda$56;
                invoke$lambda$56 = com.cylevik.matchiq.app.ui.components.homeScreen.ModeSelectionDropdownKt.invoke$lambda$56(this.callback);
                return invoke$lambda$56;
            case 4:
                java.lang.Object invoke$lambda$35$lambda$34;
                invoke$lambda$35$lambda$34 = com.cylevik.matchiq.app.ui.components.homeScreen.PracticeModeCardKt.invoke$lambda$35$lambda$34(this.callback);
                return invoke$lambda$35$lambda$34;
            default:
                java.lang.Object TournamentBanner$lambda$78;
                TournamentBanner$lambda$78 = com.cylevik.matchiq.app.ui.components.homeScreen.TournamentBannerKt.TournamentBanner$lambda$78(this.callback);
                return TournamentBanner$lambda$78;
        }
    }
}
