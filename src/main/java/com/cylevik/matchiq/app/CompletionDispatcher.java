/*
 * Routes a finished Task to one of two static handlers, picked by the selector fixed at
 * construction: 0 goes to MainActivity.logSignInTaskResult, and any other value, negatives
 * included, goes to MatchmakingRepository.logCleanupFailure.
 */
package com.cylevik.matchiq.app;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.cylevik.matchiq.app.data.repository.MatchmakingRepository;

public final class CompletionDispatcher implements OnCompleteListener {
    public final int selector;

    public CompletionDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.selector) {
            case 0:
                MainActivity.logSignInTaskResult(task);
                return;
            default:
                MatchmakingRepository.logCleanupFailure(task);
                return;
        }
    }
}
