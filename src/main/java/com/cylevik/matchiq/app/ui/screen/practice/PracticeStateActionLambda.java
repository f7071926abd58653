/*
 * Wraps one b0_2 in a no-argument callback for five practice-screen actions. Kind 0 requests the
 * quick language picker and kind 1 opens the exit dialog. Kinds 2 to 4 run the screen's action,
 * navigate and step handlers.
 */
package com.cylevik.matchiq.app.ui.screen.practice;

import V.b0_2;

import kotlin.jvm.functions.Function0;

public final class PracticeStateActionLambda implements Function0 {
    // Selects which body invoke() runs.
    public final int kind;
    public final b0_2 state;

    /**
     * Kind is the first argument here, ahead of the captured b0_2.
     */
    public PracticeStateActionLambda(int kind, b0_2 state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                b0_2 toggle = state;
                return PracticeScreenKt$PracticeScreen$13$5$1$1$1.requestQuickLanguagePicker(toggle);
            }
            case 1: {
                b0_2 state = this.state;
                return PracticeScreenKt$PracticeScreen$13$5$1$1$6$1.openExitDialog(state);
            }
            case 2: {
                b0_2 state = this.state;
                return PracticeScreenKt.practiceScreenAction(state);
            }
            case 3: {
                b0_2 state = this.state;
                return PracticeScreenKt.practiceScreenNavigate(state);
            }
            // Kind 4 and every value outside 0 to 3 run the step handler.
            default: {
                b0_2 state = this.state;
                return PracticeScreenKt.practiceScreenStep(state);
            }
        }
    }
}
