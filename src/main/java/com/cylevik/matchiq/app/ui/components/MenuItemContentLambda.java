/*
 * Recalls either a side drawer menu row or the practice screen's fade and slide-in composable with
 * a Composer supplied at call time. The argument types of the constructor decide the mode: a
 * MenuItem gives 0 and an r7.f_2 gives 1. The shared content field keeps whichever object was
 * given, and invoke casts it back according to mode.
 */
package com.cylevik.matchiq.app.ui.components;

import androidx.compose.runtime.Composer;
import com.cylevik.matchiq.app.ui.screen.practice.PracticeScreenKt;
import kotlin.jvm.functions.Function2;

public final class MenuItemContentLambda implements Function2 {
    /**
     * Holds a MenuItem in mode 0 or an r7.f_2 in mode 1, and is never reassigned once the
     * constructor has set it.
     */
    public final Object content;
    public final int position;
    public final int changed;
    public final int defaults;
    // 0: side drawer menu row, otherwise: practice screen fade/slide-in
    public final int mode;

    public MenuItemContentLambda(MenuItem menuItem, int position, int changed, int defaults) {
        this.mode = 0;
        this.content = menuItem;
        this.position = position;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The position argument comes first here and second in the MenuItem constructor, but both
     * store it in the same field, so invoke passes it the same way in both modes.
     */
    public MenuItemContentLambda(int position, r7.f_2 content, int changed, int defaults) {
        this.mode = 1;
        this.position = position;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerObj;
                int intValue = ((Integer) changedObj).intValue();
                // The menu row takes content before position, while the fade and slide-in below
                // takes position first.
                return SideDrawerKt.callMenuItemRow((MenuItem) this.content, this.position, this.changed, this.defaults, composer, intValue);
            default:
                Composer composer2 = (Composer) composerObj;
                int intValue2 = ((Integer) changedObj).intValue();
                return PracticeScreenKt.animatedFadeSlideIn(this.position, (r7.f_2) this.content, this.changed, this.defaults, composer2, intValue2);
        }
    }
}
