/*
 * Holds a boolean, one object and flags with a kind, letting one two-argument function call any of
 * five targets across the mode selection, premium, profile and settings screens. content is an
 * Object because its meaning changes with kind: a Function0, a GameMode, a ComparisonFeature, an
 * n_2 or a Function1, cast only when invoke runs.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

import V.Composer;

import c7.c_2;

import com.cylevik.matchiq.app.ui.screen.premium.ComparisonFeature;
import com.cylevik.matchiq.app.ui.screen.premium.PremiumTooMuchKt;
import com.cylevik.matchiq.app.ui.screen.profile.ProfileScreenKt;
import com.cylevik.matchiq.app.ui.screen.settings.SettingsScreenKt;

import r7.Function0;
import r7.Function1;
import r7.Function2;

import t2.n_2;

public final class ModeSelectionComposeLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Object content;
    public final int flags;

    /**
     * Both constructors take kind last; they differ only in parameter order and in this one
     * requiring content to be a c_2.
     */
    public ModeSelectionComposeLambda(boolean enabled, c_2 content, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
    }

    public ModeSelectionComposeLambda(Object content, boolean enabled, int flags, int kind) {
        this.kind = kind;
        this.content = content;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kinds 0 and 4 pass enabled before content, kinds 1 to 3 pass content first, and any
        // value other than 0 to 3 reaches SettingsScreenKt.n.
        switch (this.kind) {
            case 0: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return ModeSelectionDropdownKt.h(enabled, (Function0) content, flags, s, p);
            }
            case 1: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return ModeSelectionDropdownKt.b((GameMode) content, enabled, flags, s, p);
            }
            case 2: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return PremiumTooMuchKt.C((ComparisonFeature) content, enabled, flags, s, p);
            }
            case 3: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return ProfileScreenKt.k((n_2) content, enabled, flags, s, p);
            }
            default: {
                Composer s = (Composer) composerArg;
                int p = (Integer) changedArg;
                return SettingsScreenKt.n(enabled, (Function1) content, flags, s, p);
            }
        }
    }
}
