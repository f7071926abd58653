/*
 * Captures the values for one of two calls and defers the call until invoke supplies the Composer
 * and Integer. Kind 0 carries a Challenge, three Function0 callbacks and a UserViewModel for
 * IncomingChallengeDialogKt.a; kind 1 carries two Function0 callbacks and three Strings for
 * MatchmakingScreenKt.f. Each constructor fixes its own kind.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

import V.Composer;

import com.cylevik.matchiq.app.data.model.Challenge;
import com.cylevik.matchiq.app.ui.screen.matchmaking.MatchmakingScreenKt;
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel;

import r7.Function0;
import r7.Function2;

public final class IncomingChallengeLambda implements Function2 {
    public final int kind;
    public final Object challenge;
    public final Function0 onAccept;
    public final Function0 onDecline;
    public final Object onOpen;
    public final Object viewModel;
    public final int flags;

    public IncomingChallengeLambda(Challenge challenge, Function0 onAccept, Function0 onDecline, Function0 onOpen, UserViewModel viewModel, int flags) {
        this.kind = 0;
        this.challenge = challenge;
        this.onAccept = onAccept;
        this.onDecline = onDecline;
        this.onOpen = onOpen;
        this.viewModel = viewModel;
        this.flags = flags;
    }

    /**
     * The second parameter is stored in challenge and the third in onOpen, so invoke hands
     * MatchmakingScreenKt.f the values in this constructor's order: (a, "x", "y", d, "z", 0)
     * becomes f(a, "x", "y", d, "z", 0, ...).
     */
    public IncomingChallengeLambda(Function0 onAccept, String onOpen, String challenge, Function0 onDecline, String viewModel, int flags) {
        this.kind = 1;
        this.onAccept = onAccept;
        this.challenge = onOpen;
        this.onOpen = challenge;
        this.onDecline = onDecline;
        this.viewModel = viewModel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return IncomingChallengeDialogKt.a((Challenge) challenge, onAccept, onDecline, (Function0) onOpen, (UserViewModel) viewModel, flags, s, p);
            }
            default: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return MatchmakingScreenKt.f(onAccept, (String) challenge, (String) onOpen, onDecline, (String) viewModel, flags, s, p);
            }
        }
    }
}
