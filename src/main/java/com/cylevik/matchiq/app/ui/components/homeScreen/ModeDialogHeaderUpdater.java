/*
 * Captures one Object target and an int, and on invoke casts target to the type the chosen variant
 * expects and calls one of four composable pieces with target, number, the composer and the
 * unboxed int. Variant 0 needs a MovingIcon, 1 a List, 2 a DailyChallengeUiState and any other
 * value an a_2; the constructor does not check that target matches, so a mismatch surfaces as
 * ClassCastException only when invoke runs.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

import com.cylevik.matchiq.app.ui.viewmodel.state.DailyChallengeUiState;

import java.util.List;

import V.l_2;
import r7.a_2;
import r7.e_2;

public final class ModeDialogHeaderUpdater implements e_2 {
    // Selects which composable invoke() forwards to.
    public final int variant;
    public final Object target;
    public final int number;

    /**
     * Parameter order is number, then variant, then target; swapping the two ints still compiles
     * but selects a different branch.
     */
    public ModeDialogHeaderUpdater(int number, int variant, Object target) {
        this.variant = variant;
        this.target = target;
        this.number = number;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The composer cast and Integer unboxing run before the switch, so bad arguments fail
        // whatever the variant.
        int variant = this.variant;
        Object target = this.target;
        int number = this.number;
        l_2 composer = (l_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                return Home_Screen_3d_carouselKt.SwipingCardItem3D$lambda$19$lambda$7((MovingIcon) target, number, composer, intValue);
            case 1:
                return EnhancedGameModeSelectionKt.EnhancedGameModeSelection$lambda$2$lambda$0((List) target, number, composer, intValue);
            case 2:
                return FeaturedContentGridKt.DailyChallengeProgress$lambda$1((DailyChallengeUiState) target, number, composer, intValue);
            default:
                return ModeSelectionDropdownKt.ModeDialogHeader$lambda$6((a_2) target, number, composer, intValue);
        }
    }
}
