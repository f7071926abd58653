/*
 * Keeps no data but kind, and maps one argument to a label or title through one of four functions.
 */
package com.cylevik.matchiq.app.ui.screen.friends;

import com.cylevik.matchiq.app.data.model.QuestionCategory;
import com.cylevik.matchiq.app.data.model.QuestionDifficulty;

public final class FriendsSelectionLambda implements r7.c_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;

    public FriendsSelectionLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FriendProfileScreenKt$ChallengeOptionsDialog$1$1.categoryLabel((QuestionCategory) obj);
            case 1:
                return FriendProfileScreenKt$ChallengeOptionsDialog$1$1.categoryTitle((QuestionCategory) obj);
            case 2:
                return FriendProfileScreenKt$ChallengeOptionsDialog$1$1.difficultyLabel((QuestionDifficulty) obj);
            default:
                // Reached for kind 3 and any other value; obj is passed without a cast.
                return FriendProfileScreenKt.itemLabel(obj);
        }
    }
}
