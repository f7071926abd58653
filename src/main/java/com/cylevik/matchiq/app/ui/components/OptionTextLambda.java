/*
 * Holds only classId. When invoked with one argument, it casts that argument and forwards it to
 * one of four static functions: as a String for ids 0 and 1, and as an Integer for id 2 and for
 * any other id.
 */
package com.cylevik.matchiq.app.ui.components;

public final class OptionTextLambda implements r7.c_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int classId;

    public OptionTextLambda(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each case casts separately, so an argument of the wrong type fails with
        // ClassCastException only in the branch that casts it.
        switch (this.classId) {
            case 0:
                return ChallengeOptionsDialogKt$ChallengeOptionsDialog$1$1$1$2.onTextChange((String) obj);
            case 1:
                return ChallengeOptionsDialogKt$ChallengeOptionsDialog$1$1$1$4.onTextChange((String) obj);
            case 2:
                return RewardToastKt.identityInt((Integer) obj);
            default:
                return RewardToastKt.identityIntAlt((Integer) obj);
        }
    }
}
