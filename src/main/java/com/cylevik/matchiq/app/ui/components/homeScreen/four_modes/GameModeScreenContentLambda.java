/*
 * Shares one two-argument composable callback across four screens. Each instance captures a
 * content callback and a changed mask. The variant fixed at construction decides whether invoke
 * recomposes the game mode hub header, the practice restart dialog header, the premium screen's
 * maybe-later button or the edit profile header. invoke casts its arguments to a Composer and an
 * Integer before it switches.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen.four_modes;

import androidx.compose.runtime.Composer;

import com.cylevik.matchiq.app.ui.screen.home.PracticeCategoryDialogKt;
import com.cylevik.matchiq.app.ui.screen.premium.PremiumScreenKt;
import com.cylevik.matchiq.app.ui.screen.profile.EditProfileScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GameModeScreenContentLambda implements Function2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int variant;
    public final Function0 $content;
    public final int $$changed;

    /**
     * The parameters come in the order changed, variant, content. Both of the first two are ints,
     * so swapping them compiles but selects a different screen.
     */
    public GameModeScreenContentLambda(int changed, int variant, Function0 content) {
        this.variant = variant;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selected = variant;
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException if the second argument is null.
        int intValue = (Integer) obj2;
        switch (selected) {
            case 0:
                return GameModeHubModelKt.renderHeader(this.$content, this.$$changed, composer, intValue);
            case 1:
                return PracticeCategoryDialogKt.restartPracticeDialogHeader(this.$content, this.$$changed, composer, intValue);
            case 2:
                return PremiumScreenKt.recomposeMaybeLaterButton(this.$content, this.$$changed, composer, intValue);
            // Values of 3 and above, and negative values, all fall through to the edit profile
            // header.
            default:
                return EditProfileScreenKt.recomposeEditProfileHeader(this.$content, this.$$changed, composer, intValue);
        }
    }
}
