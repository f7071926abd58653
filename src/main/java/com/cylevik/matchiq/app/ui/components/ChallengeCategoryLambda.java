/*
 * Holds one value and two b0_2 states, and on invoke() hands them to one of three functions of the
 * challenge options dialog. The value's type depends on classId: an r7.e_2 for 0, a
 * QuestionCategory for 1, and a QuestionDifficulty for any other id. A mismatch is not caught at
 * construction and surfaces as a ClassCastException only when invoke() runs.
 */
package com.cylevik.matchiq.app.ui.components;

import V.b0_2;

import com.cylevik.matchiq.app.data.model.QuestionCategory;
import com.cylevik.matchiq.app.data.model.QuestionDifficulty;

public final class ChallengeCategoryLambda implements r7.a_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int classId;
    public final b0_2 firstState;
    public final b0_2 secondState;
    /**
     * Typed as Object so that one field can carry all three value types.
     */
    public final Object value;

    /**
     * classId comes last among the parameters, and the constructor does no check of value against
     * it.
     */
    public ChallengeCategoryLambda(Object value, b0_2 firstState, b0_2 secondState, int classId) {
        this.classId = classId;
        this.value = value;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                b0_2 sendState = this.secondState;
                return ChallengeOptionsDialogKt$ChallengeOptionsDialog$1$1.sendChallenge((r7.e_2) this.value, this.firstState, sendState);
            case 1:
                b0_2 categoryState = this.secondState;
                return ChallengeOptionsDialogKt$ChallengeOptionsDialog$1$1$1$2$4.selectCategory((QuestionCategory) this.value, this.firstState, categoryState);
            default:
                b0_2 difficultyState = this.secondState;
                return ChallengeOptionsDialogKt$ChallengeOptionsDialog$1$1$1$4$4.selectDifficulty((QuestionDifficulty) this.value, this.firstState, difficultyState);
        }
    }
}
