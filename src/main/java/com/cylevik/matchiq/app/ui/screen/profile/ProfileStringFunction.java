/*
 * Turns a String argument into an update of a captured b0_2 value. It calls setName for branch 0
 * and setSelectedAvatar otherwise, both in EditProfileScreenKt$EditProfileScreen$3$1$1$2.
 */
package com.cylevik.matchiq.app.ui.screen.profile;

import V.b0_2;

import kotlin.jvm.functions.Function1;

// Updates a text field of the edit profile screen, chosen by branch.
public final class ProfileStringFunction implements Function1 {
    public final int branch;
    public final b0_2 state;

    public ProfileStringFunction(int i, b0_2 state) {
        this.branch = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                // The argument is cast to String, so a non-String value throws ClassCastException
                // and null passes through.
                return EditProfileScreenKt$EditProfileScreen$3$1$1$2.setName(this.state, (String) obj);
            default:
                return EditProfileScreenKt$EditProfileScreen$3$1$1$2.setSelectedAvatar(this.state, (String) obj);
        }
    }
}
