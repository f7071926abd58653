/*
 * Two-argument callback that passes captured state to one of four functions. invoke casts its
 * first argument to l_2 and unboxes the second as an Integer, and then classId chooses the target.
 * 0 goes to recomposeSpinButton, 1 to recomposeSpinCounter, 2 to
 * PracticeScreenKt.recomposeCountButton, and any other id to
 * DailySoloContinueDialogKt.recomposeContinueDialog. The three constructors differ in which id
 * they set and in what they store in the shared extra slot.
 */
package com.cylevik.matchiq.app.ui.screen.luckyspin;

import V.l_2;

import com.cylevik.matchiq.app.ui.components.dailysolo.DailySoloContinueDialogKt;
import com.cylevik.matchiq.app.ui.screen.practice.PracticeScreenKt;

import h0.r_2;

import r7.Function0;
import r7.Function2;

public final class LuckySpinLayoutLambda implements Function2 {
    public final int classId;
    public final Function0 callback;
    public final boolean enabled;
    /**
     * extra holds an r_2 for ids 0 to 2 and a Function0 for id 3. invoke casts it according to
     * classId, so the stored type has to match the branch or the cast throws ClassCastException.
     */
    public final Object extra;
    public final int count;
    public final int index;

    /**
     * Fixes classId at 3, the continue-dialog branch, and is the only constructor that stores a
     * Function0 in extra.
     */
    public LuckySpinLayoutLambda(boolean enabled, int count, Function0 callback, Function0 extra, int index) {
        this.classId = 3;
        this.enabled = enabled;
        this.count = count;
        this.callback = callback;
        this.extra = extra;
        this.index = index;
    }

    /**
     * Fixes classId at 2, routing invoke to PracticeScreenKt.recomposeCountButton with the given
     * r_2 as extra.
     */
    public LuckySpinLayoutLambda(Function0 callback, boolean enabled, r_2 modifier, int count, int index) {
        this.classId = 2;
        this.callback = callback;
        this.enabled = enabled;
        this.extra = modifier;
        this.count = count;
        this.index = index;
    }

    /**
     * Takes classId explicitly and always stores an r_2 in extra, so it suits ids 0 to 2. Given 3,
     * the Function0 cast in invoke would throw ClassCastException.
     */
    public LuckySpinLayoutLambda(int count, int index, int classId, r_2 modifier, Function0 callback, boolean enabled) {
        this.classId = classId;
        this.extra = modifier;
        this.callback = callback;
        this.enabled = enabled;
        this.count = count;
        this.index = index;
    }

    @Override // r7.Function2
    public final Object invoke(Object composerArgument, Object changedArgument) {
        switch (this.classId) {
            case 0:
                l_2 composer = (l_2) composerArgument;
                int changed = (Integer) changedArgument;
                int buttonCount = this.count;
                int buttonIndex = this.index;
                r_2 modifier = (r_2) this.extra;
                Function0 action = this.callback;
                // Spin button and counter take count, enabled, action and modifier first, then the
                // composer, then index, and changed last.
                return LuckySpinScreenKt.recomposeSpinButton(buttonCount, this.enabled, action, modifier, composer, buttonIndex, changed);
            case 1:
                l_2 counterComposer = (l_2) composerArgument;
                int counterChanged = (Integer) changedArgument;
                int count = this.count;
                int index = this.index;
                r_2 counterModifier = (r_2) this.extra;
                Function0 counterAction = this.callback;
                return LuckySpinScreenKt.recomposeSpinCounter(count, this.enabled, counterAction, counterModifier, counterComposer, index, counterChanged);
            case 2:
                l_2 practiceComposer = (l_2) composerArgument;
                int practiceChanged = (Integer) changedArgument;
                Function0 practiceAction = this.callback;
                int practiceCount = this.count;
                int practiceIndex = this.index;
                return PracticeScreenKt.recomposeCountButton(practiceCount, this.enabled, practiceAction, (r_2) this.extra, practiceComposer, practiceIndex, practiceChanged);
            // Any id other than 0, 1 or 2 lands here. Unlike the other branches, the dialog call
            // takes enabled before count, and it places index ahead of the composer.
            default:
                l_2 dialogComposer = (l_2) composerArgument;
                int dialogChanged = (Integer) changedArgument;
                Function0 dialogAction = this.callback;
                Function0 dialogExtra = (Function0) this.extra;
                int dialogIndex = this.index;
                return DailySoloContinueDialogKt.recomposeContinueDialog(this.enabled, this.count, dialogAction, dialogExtra, dialogIndex, dialogComposer, dialogChanged);
        }
    }
}
