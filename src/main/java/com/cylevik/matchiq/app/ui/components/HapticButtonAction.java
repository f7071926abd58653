/*
 * Bundles an enabled flag, a HapticManager, a SoundManager and an r7.a_2, and on invoke passes
 * them to one of two static feedback helpers. The helper is chosen by the constructor's last
 * argument. Both helpers receive the four values in the same order, enabled first, and invoke
 * returns the helper's result unchanged.
 */
package com.cylevik.matchiq.app.ui.components;

import com.cylevik.matchiq.app.util.HapticManager;
import com.cylevik.matchiq.app.util.SoundManager;

public final class HapticButtonAction implements r7.a_2 {
    // selects which button's click handler invoke() calls
    public final int mode;
    public final SoundManager sound;
    public final boolean enabled;
    public final r7.a_2 onClick;
    public final HapticManager haptics;

    /**
     * The managers arrive haptics-then-sound, the order both helpers expect; mode is the final
     * parameter and is not range-checked.
     */
    public HapticButtonAction(boolean bl, HapticManager hapticManager, SoundManager soundManager, r7.a_2 function0, int n) {
        this.mode = n;
        this.enabled = bl;
        this.haptics = hapticManager;
        this.sound = soundManager;
        this.onClick = function0;
    }

    @Override
    public Object invoke() {
        // Mode 0 exits the switch and calls MatchIQButtonKt.triggerClickFeedback; any other value,
        // for example 1, calls MatchIQButtonMaxWidthKt.onClickWithFeedback.
        switch (this.mode) {
            default: {
                boolean bl = this.enabled;
                HapticManager hapticManager = this.haptics;
                SoundManager soundManager = this.sound;
                r7.a_2 function0 = this.onClick;
                return MatchIQButtonMaxWidthKt.onClickWithFeedback(bl, hapticManager, soundManager, function0);
            }
            case 0: 
        }
        boolean bl = this.enabled;
        HapticManager hapticManager = this.haptics;
        SoundManager soundManager = this.sound;
        r7.a_2 function02 = this.onClick;
        return MatchIQButtonKt.triggerClickFeedback(bl, hapticManager, soundManager, function02);
    }
}
