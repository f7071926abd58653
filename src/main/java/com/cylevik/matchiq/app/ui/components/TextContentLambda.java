/*
 * Recalls one of three composables that each take two strings and a changed value. Mode 0 calls
 * the translation onboarding feature item, mode 1 calls the daily solo challenge rule item, and
 * any other mode calls the welcome screen stat item. The strings are always passed as primaryText
 * followed by secondaryText.
 */
package com.cylevik.matchiq.app.ui.components;

import androidx.compose.runtime.Composer;
import com.cylevik.matchiq.app.ui.components.homeScreen.DailySoloChallengeCardKt;
import com.cylevik.matchiq.app.ui.screen.welcome.WelcomeScreenKt;
import kotlin.jvm.functions.Function2;

public final class TextContentLambda implements Function2 {
    public final String primaryText;
    public final String secondaryText;
    public final int changed;
    // 0: translation feature item, 1: daily solo rule item, otherwise: welcome stat item
    public final int mode;

    /**
     * A single constructor serves all modes, and because every branch takes the same field types,
     * no mode can hit a cast mismatch on the stored strings.
     */
    public TextContentLambda(String primaryText, String secondaryText, int changed, int mode) {
        this.mode = mode;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                // The live Composer and change int supplied at call time follow the stored changed
                // value.
                return TranslationOnboardingDialogKt.invokeFeatureItem(this.primaryText, this.secondaryText, this.changed, composer, intValue);
            case 1:
                Composer composer2 = (Composer) composerObj;
                int intValue2 = ((Integer) changedObj).intValue();
                return DailySoloChallengeCardKt.ruleItemEntry(this.primaryText, this.secondaryText, this.changed, composer2, intValue2);
            default:
                Composer composer3 = (Composer) composerObj;
                int intValue3 = ((Integer) changedObj).intValue();
                // Modes 2 and above, as well as negative values, all reach the welcome stat item.
                return WelcomeScreenKt.invokeStatItem(this.primaryText, this.secondaryText, this.changed, composer3, intValue3);
        }
    }
}
