/*
 * Zero-argument card-click action that hands the same haptics manager, sound manager, click
 * callback and state to a dialog's click handler. Variant 0 uses the selection dialog's handler;
 * any other value uses the practice dialog's.
 */
package com.cylevik.matchiq.app.ui.screen.home;

import V.b0_2;

import com.cylevik.matchiq.app.util.HapticManager;
import com.cylevik.matchiq.app.util.SoundManager;

public final class HomeCategoryAction implements r7.a_2 {
    public final int variant;
    public final HapticManager haptics;
    public final SoundManager soundManager;
    public final r7.a_2 onClick;
    public final b0_2 state;

    /**
     * All four values are kept as given and passed in the same order to both handlers. Only the
     * variant decides which dialog's handler runs.
     */
    public HomeCategoryAction(HapticManager hapticManager, SoundManager soundManager, r7.a_2 function0, b0_2 mutableBoolState, int variant) {
        this.variant = variant;
        this.haptics = hapticManager;
        this.soundManager = soundManager;
        this.onClick = function0;
        this.state = mutableBoolState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CategorySelectionDialogKt.onCardClick(this.haptics, this.soundManager, this.onClick, this.state);
            default:
                return PracticeCategoryDialogKt.onPracticeCardClick(this.haptics, this.soundManager, this.onClick, this.state);
        }
    }
}
