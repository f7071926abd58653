/*
 * Keeps a single captured object and, on a zero-argument invoke, casts it to the type the
 * variant's target expects and calls that function. The types are a UserViewModel for the daily
 * rewards section, a G3.h_2 or u.G_2 for the two featured content grid online/offline functions, a
 * DailyChallengeViewModel for the daily challenge card, or an EnhancedOfferData for the 3D
 * carousel.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

public final class HomeStateLambda implements r7.a_2 {
    // Selects which wrapped lambda body invoke() runs.
    public final int variant;
    public final java.lang.Object capture;

    /**
     * The capture is kept as Object, so a value of the wrong type is accepted here and only fails
     * with ClassCastException when invoke casts it; a null passes any of the casts.
     */
    public HomeStateLambda(java.lang.Object capture, int variant) {
        this.variant = variant;
        this.capture = capture;
    }

    @Override
    public final java.lang.Object invoke() {
        java.lang.Object DailyRewardsSection$lambda$21$lambda$0;
        java.lang.Object AIOnlineOfflineContent$lambda$7$lambda$0;
        java.lang.Object AIOfflineOnlineContent$lambda$3$lambda$2$lambda$1;
        java.lang.Object DailyChallengeCard$lambda$15$lambda$14$lambda$13$lambda$3;
        java.lang.Object HomeScreen3DCarousel$lambda$37$lambda$12$lambda$11;
        // Variant 4 and every value not in 0 to 3 go to the carousel function, and each callee's
        // result is returned without change.
        switch (this.variant) {
            case 0:
                DailyRewardsSection$lambda$21$lambda$0 = com.cylevik.matchiq.app.ui.components.homeScreen.DailyRewardsSectionKt.DailyRewardsSection$lambda$21$lambda$0((com.cylevik.matchiq.app.ui.viewmodel.UserViewModel) this.capture);
                return DailyRewardsSection$lambda$21$lambda$0;
            case 1:
                AIOnlineOfflineContent$lambda$7$lambda$0 = com.cylevik.matchiq.app.ui.components.homeScreen.FeaturedContentGridKt.AIOnlineOfflineContent$lambda$7$lambda$0((G3.h_2) this.capture);
                return AIOnlineOfflineContent$lambda$7$lambda$0;
            case 2:
                AIOfflineOnlineContent$lambda$3$lambda$2$lambda$1 = com.cylevik.matchiq.app.ui.components.homeScreen.FeaturedContentGridKt.AIOfflineOnlineContent$lambda$3$lambda$2$lambda$1((u.G_2) this.capture);
                return AIOfflineOnlineContent$lambda$3$lambda$2$lambda$1;
            case 3:
                DailyChallengeCard$lambda$15$lambda$14$lambda$13$lambda$3 = com.cylevik.matchiq.app.ui.components.homeScreen.FeaturedContentGridKt.DailyChallengeCard$lambda$15$lambda$14$lambda$13$lambda$3((com.cylevik.matchiq.app.ui.viewmodel.DailyChallengeViewModel) this.capture);
                return DailyChallengeCard$lambda$15$lambda$14$lambda$13$lambda$3;
            default:
                HomeScreen3DCarousel$lambda$37$lambda$12$lambda$11 = com.cylevik.matchiq.app.ui.components.homeScreen.Home_Screen_3d_carouselKt.HomeScreen3DCarousel$lambda$37$lambda$12$lambda$11((com.cylevik.matchiq.app.ui.screen.home.EnhancedOfferData) this.capture);
                return HomeScreen3DCarousel$lambda$37$lambda$12$lambda$11;
        }
    }
}
