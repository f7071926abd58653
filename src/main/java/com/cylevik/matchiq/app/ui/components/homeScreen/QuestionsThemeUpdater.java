/*
 * Forwards a boolean, one Object value and two ints, plus invoke's composer and int, to one of
 * three composables: DailyChallengeHeader's inner body for variant 0, the results screen's
 * LottieConfettiLayerWrapper for variant 1 and QuestionsTheme for any other variant. The value
 * field is cast per branch to DailyChallengeUiState, h0.r_2 or e_2.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

import com.cylevik.matchiq.app.ui.screen.results.ResultsScreenKt;
import com.cylevik.matchiq.app.ui.theme.ThemeKt;
import com.cylevik.matchiq.app.ui.viewmodel.state.DailyChallengeUiState;

import V.l_2;
import r7.e_2;

public final class QuestionsThemeUpdater implements e_2 {
    // Selects which composable invoke() forwards to.
    public final int variant;
    public final boolean flag;
    public final Object value;
    public final int changed;
    public final int defaults;

    /**
     * Fixes variant 0, so value is a DailyChallengeUiState when this constructor is used.
     */
    public QuestionsThemeUpdater(DailyChallengeUiState state, boolean flag, int changed, int defaults) {
        this.variant = 0;
        this.value = state;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Takes variant from the caller with value as a plain Object; for example variant 1 needs an
     * h0.r_2 and 2 needs an e_2, otherwise the cast in invoke throws ClassCastException.
     */
    public QuestionsThemeUpdater(boolean flag, Object value, int changed, int defaults, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                l_2 composer = (l_2) obj;
                int intValue = ((Integer) obj2).intValue();
                int i = this.defaults;
                return FeaturedContentGridKt.DailyChallengeHeader$lambda$2$lambda$1((DailyChallengeUiState) this.value, this.flag, this.changed, i, composer, intValue);
            case 1:
                l_2 composer2 = (l_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return ResultsScreenKt.LottieConfettiLayerWrapper$lambda$46(this.flag, (h0.r_2) this.value, this.changed, this.defaults, composer2, intValue2);
            // Reached by 2 or by any value other than 0 and 1, such as 5.
            default:
                l_2 composer3 = (l_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return ThemeKt.QuestionsTheme$lambda$0(this.flag, (e_2) this.value, this.changed, this.defaults, composer3, intValue3);
        }
    }
}
