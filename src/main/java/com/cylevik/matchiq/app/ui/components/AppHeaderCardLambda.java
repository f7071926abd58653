/*
 * Wraps a click action together with a HapticManager and a SoundManager so the three can be passed
 * as one r7.a_2. invoke() takes no arguments and hands all three to one of three static handlers,
 * chosen by classId.
 */
package com.cylevik.matchiq.app.ui.components;

import com.cylevik.matchiq.app.util.HapticManager;
import com.cylevik.matchiq.app.util.SoundManager;

public final class AppHeaderCardLambda implements r7.a_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int classId;
    public final HapticManager hapticManager;
    public final SoundManager soundManager;
    public final r7.a_2 action;

    /**
     * classId is the last parameter here, although it is the first field assigned.
     */
    public AppHeaderCardLambda(HapticManager hapticManager, SoundManager soundManager, r7.a_2 action, int classId) {
        this.classId = classId;
        this.hapticManager = hapticManager;
        this.soundManager = soundManager;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Ids 0 and 1 select the back-click and glowing-card handlers. Any other value, including
        // negatives or ids above 2, falls through to the player-avatar handler.
        switch (this.classId) {
            case 0:
                r7.a_2 headerAction = this.action;
                return AppHeaderKt.onBackClick(this.hapticManager, this.soundManager, headerAction);
            case 1:
                r7.a_2 cardAction = this.action;
                return GlowingCardKt.onGlowingCardClick(this.hapticManager, this.soundManager, cardAction);
            default:
                r7.a_2 avatarAction = this.action;
                return PlayerAvatarKt.playerAvatarClick(this.hapticManager, this.soundManager, avatarAction);
        }
    }
}
