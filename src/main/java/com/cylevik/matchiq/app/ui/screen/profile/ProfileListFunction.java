/*
 * Builds lazy list content from a List, and the constructor used decides the branch. The String
 * form sets branch 0 and builds the avatar grid; the two-Function1 form sets branch 1 and builds
 * the achievement list.
 */
package com.cylevik.matchiq.app.ui.screen.profile;

import D.y_2;

import E.v_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Builds the avatar grid (branch 0) or the achievement list (branch 1).
public final class ProfileListFunction implements Function1 {
    public final Function1 callback;
    /**
     * Holds a String in branch 0 and a Function1 in branch 1, and invoke casts it back to match.
     */
    public final Object extra;
    public final int branch;
    public final List items;

    public ProfileListFunction(List list, Function1 function1, Function1 function12) {
        this.branch = 1;
        this.items = list;
        this.callback = function1;
        this.extra = function12;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                return EditProfileScreenKt.avatarGridContent(this.items, (String) this.extra, this.callback, (v_2) obj);
            default:
                // Here the argument is cast to y_2, while branch 0 casts it to v_2.
                return ProfileScreenKt.achievementListContent(this.items, this.callback, (Function1) this.extra, (y_2) obj);
        }
    }

    public ProfileListFunction(List list, String str, Function1 function1) {
        this.branch = 0;
        this.items = list;
        this.extra = str;
        this.callback = function1;
    }
}
