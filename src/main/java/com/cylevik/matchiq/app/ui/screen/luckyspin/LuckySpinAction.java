/*
 * Bundles a HapticManager, a SoundManager and an n_2 value into a no-argument callback whose
 * invoke forwards all three, in that order, to one of two navigateWithFeedback functions. The
 * classId given at construction picks the target: 0 calls the LuckySpinScreenKt version, and every
 * other value calls the PremiumTooMuchKt version.
 */
package com.cylevik.matchiq.app.ui.screen.luckyspin;

import com.cylevik.matchiq.app.ui.screen.premium.PremiumTooMuchKt;
import com.cylevik.matchiq.app.util.HapticManager;
import com.cylevik.matchiq.app.util.SoundManager;

import r7.Function0;

import t2.n_2;

public final class LuckySpinAction implements Function0 {
    public final int classId;
    public final HapticManager haptics;
    public final SoundManager sound;
    public final n_2 state;

    public LuckySpinAction(HapticManager hapticManager, SoundManager soundManager, n_2 navController, int classId) {
        this.classId = classId;
        this.haptics = hapticManager;
        this.sound = soundManager;
        this.state = navController;
    }

    @Override // r7.Function0
    public final Object invoke() {
        // Any classId other than 0, including negatives, selects the premium branch rather than
        // throwing.
        switch (this.classId) {
            case 0:
                HapticManager hapticManager = this.haptics;
                SoundManager soundManager = this.sound;
                n_2 navController = this.state;
                return LuckySpinScreenKt.navigateWithFeedback(hapticManager, soundManager, navController);
            default:
                HapticManager premiumHaptics = this.haptics;
                SoundManager premiumSound = this.sound;
                n_2 premiumNavController = this.state;
                return PremiumTooMuchKt.navigateWithFeedback(premiumHaptics, premiumSound, premiumNavController);
        }
    }
}
