/*
 * Holds no state apart from classId. invoke() takes no arguments and returns whatever one of five
 * static functions returns. Ids 0 to 3 map one to one, and any other id, including 4, calls
 * noOpActionAlt.
 */
package com.cylevik.matchiq.app.ui.components;

public final class DefaultContentLambda implements r7.a_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int classId;

    public DefaultContentLambda(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return EmoteComponentsKt.avatarEmoteEmptyAction();
            case 1:
                return NoInternetDialogKt.returnUnit();
            case 2:
                return QuickLanguagePickerDialogKt.returnUnit();
            case 3:
                return TranslationOnboardingDialogKt.noOpAction();
            default:
                return TranslationOnboardingDialogKt.noOpActionAlt();
        }
    }
}
