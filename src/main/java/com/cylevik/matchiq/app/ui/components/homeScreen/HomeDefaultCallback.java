/*
 * Forwards a no-argument invoke to one of eight parameterless callbacks from the streak progress,
 * home header and carousel code, selected by variant and with nothing else captured.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

import r7.a_2;

public final class HomeDefaultCallback implements a_2 {
    // Selects which function invoke() forwards to.
    public final int variant;

    /**
     * Values 0 to 6 map to their own cases; any other value, such as 7 or -1, falls to the default
     * and calls Carousel$lambda$0.
     */
    public HomeDefaultCallback(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return FeaturedContentGridKt.StreakProgress$lambda$3();
            case 1:
                return HomeHeaderKt.HomeHeader$lambda$0();
            case 2:
                return HomeHeaderKt.HomeHeader$lambda$1();
            case 3:
                return Home_Screen_3d_carouselKt.Carousel$lambda$1();
            case 4:
                return Home_Screen_3d_carouselKt.Carousel$lambda$2();
            case 5:
                return Home_Screen_3d_carouselKt.Carousel$lambda$3();
            case 6:
                return Home_Screen_3d_carouselKt.SwipingCardItem3D$lambda$27();
            default:
                return Home_Screen_3d_carouselKt.Carousel$lambda$0();
        }
    }
}
