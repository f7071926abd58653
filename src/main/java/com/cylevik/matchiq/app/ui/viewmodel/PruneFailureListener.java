/*
 * Tasks failure listener that passes the exception, unchanged, to a static handler of
 * QuizBattleViewModel$pruneOldMatches$1.
 */
package com.cylevik.matchiq.app.ui.viewmodel;

import com.google.android.gms.tasks.OnFailureListener;

public final class PruneFailureListener implements OnFailureListener {

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception error) {
        QuizBattleViewModel$pruneOldMatches$1.invokeSuspend$lambda$1(error);
    }
}
