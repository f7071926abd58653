/*
 * Recalls either the drawer profile header or the battle record card. Both take the same UserData
 * and changed value, then a live Composer and change int; the mode decides which of the two is
 * called.
 */
package com.cylevik.matchiq.app.ui.components;

import androidx.compose.runtime.Composer;
import com.cylevik.matchiq.app.data.model.UserData;
import com.cylevik.matchiq.app.ui.screen.profile.ProfileScreenKt;
import kotlin.jvm.functions.Function2;

public final class ProfileContentLambda implements Function2 {
    public final UserData userData;
    public final int changed;
    // 0: drawer profile header, otherwise: battle record card
    public final int mode;

    /**
     * One constructor serves both modes; every value other than 0 selects the battle record card.
     */
    public ProfileContentLambda(UserData userData, int changed, int mode) {
        this.mode = mode;
        this.userData = userData;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0:
                // Casting and unboxing happen inline, so a null changedObj throws
                // NullPointerException before the header is called.
                return SideDrawerKt.callDrawerProfileHeader(this.userData, this.changed, (Composer) composerObj, ((Integer) changedObj).intValue());
            default:
                return ProfileScreenKt.BattleRecordCardContent(this.userData, this.changed, (Composer) composerObj, ((Integer) changedObj).intValue());
        }
    }
}
