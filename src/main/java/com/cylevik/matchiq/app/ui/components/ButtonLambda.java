/*
 * Binds a single b0_2 state. When invoked with no arguments, it passes that state to one of four
 * static functions selected by classId.
 */
package com.cylevik.matchiq.app.ui.components;

import V.b0_2;

public final class ButtonLambda implements r7.a_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int classId;
    public final b0_2 state;

    public ButtonLambda(int classId, b0_2 state) {
        this.classId = classId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 2 are matched explicitly. Any other id, not only 3, runs onPressStart.
        switch (this.classId) {
            case 0:
                return ChallengeOptionsDialogKt$ChallengeOptionsDialog$1$1$1$2.collapseCategoryMenu(this.state);
            case 1:
                return ChallengeOptionsDialogKt$ChallengeOptionsDialog$1$1$1$4.collapseDifficultyMenu(this.state);
            case 2:
                return MatchIQButtonKt.markPressed(this.state);
            default:
                return MatchIQButtonMaxWidthKt.onPressStart(this.state);
        }
    }
}
