/*
 * Binds a FriendProfileViewModel into a one-argument c_2 callback that forwards a chosen category
 * or difficulty to that model. kind decides which type the argument is cast to.
 */
package com.cylevik.matchiq.app.ui.screen.friends;

import com.cylevik.matchiq.app.data.model.QuestionCategory;
import com.cylevik.matchiq.app.data.model.QuestionDifficulty;

public final class ChallengeOptionsLambda implements r7.c_2 {
    public final FriendProfileViewModel model;
    // Selects which lambda body invoke() runs.
    public final int kind;

    public ChallengeOptionsLambda(FriendProfileViewModel friendProfileViewModel, int kind) {
        this.kind = kind;
        this.model = friendProfileViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FriendProfileScreenKt$ChallengeOptionsDialog$1$1.selectCategory(this.model, (QuestionCategory) obj);
            default:
                return FriendProfileScreenKt$ChallengeOptionsDialog$1$1.selectDifficulty(this.model, (QuestionDifficulty) obj);
        }
    }
}
