/*
 * Recalls one of three composables that each take a single text and a changed value. Mode 0 calls
 * the notification benefit item, mode 1 calls the coming soon feature item, and other modes call
 * the tutorial text item. Because text is declared as a String, only the Composer and the Integer
 * argument are cast when invoke runs.
 */
package com.cylevik.matchiq.app.ui.components;

import androidx.compose.runtime.Composer;
import com.cylevik.matchiq.app.ui.screen.comingsoon.ComingSoon1v1v1v1ScreenKt;
import com.cylevik.matchiq.app.ui.screen.onboarding.InteractiveTutorialScreenKt;
import kotlin.jvm.functions.Function2;

public final class TextDialogContentLambda implements Function2 {
    // 0: notification benefit item, 1: coming soon feature item, otherwise: tutorial text item
    public final int mode;
    public final String text;
    public final int changed;

    /**
     * The mode is given last, after the text and changed value that all three targets share.
     */
    public TextDialogContentLambda(String text, int changed, int mode) {
        this.mode = mode;
        this.text = text;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                // The stored changed value comes before the live Composer and unboxed change int,
                // which keeps the same argument shape in every branch.
                return NotificationPermissionDialogKt.invokeNotificationBenefitItem(this.text, this.changed, composer, intValue);
            case 1:
                Composer composer2 = (Composer) composerObj;
                int intValue2 = ((Integer) changedObj).intValue();
                return ComingSoon1v1v1v1ScreenKt.FeatureItemContent(this.text, this.changed, composer2, intValue2);
            default:
                Composer composer3 = (Composer) composerObj;
                int intValue3 = ((Integer) changedObj).intValue();
                // Every mode other than 0 and 1 is sent to the tutorial text item, so unexpected
                // values are not caught.
                return InteractiveTutorialScreenKt.restartTutorialTextItem(this.text, this.changed, composer3, intValue3);
        }
    }
}
