/*
 * Captures every argument of the language picker dialog so Compose can run it again: the enabled,
 * selected and expanded flags, a label and a subtitle, a select callback, three no-argument
 * callbacks and the changed mask. The variant chosen at construction decides what invoke calls:
 * recomposeLanguagePickerDialog for 0, or recomposeLanguagePickerDialogAgain for any other value.
 * Both receive the same argument list, followed by the Composer and the Integer cast from invoke's
 * arguments.
 */
package com.cylevik.matchiq.app.ui.components.practiceScreen;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LanguagePickerDialogLambda implements Function2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int variant;
    public final boolean $enabled;
    public final String $label;
    public final boolean $selected;
    public final boolean $expanded;
    public final String $subtitle;
    public final Function1 $onSelect;
    public final Function0 $onConfirm;
    public final Function0 $onDismiss;
    public final Function0 $onClose;
    public final int $$changed;

    /**
     * The three Function0 callbacks share one type and must stay in the order confirm, dismiss,
     * close. A swap would still compile but wire the wrong action to each button.
     */
    public LanguagePickerDialogLambda(boolean enabled, String label, boolean selected, boolean expanded, String subtitle, Function1 onSelect, Function0 onConfirm, Function0 onDismiss, Function0 onClose, int changed, int variant) {
        this.variant = variant;
        this.$enabled = enabled;
        this.$label = label;
        this.$selected = selected;
        this.$expanded = expanded;
        this.$subtitle = subtitle;
        this.$onSelect = onSelect;
        this.$onConfirm = onConfirm;
        this.$onDismiss = onDismiss;
        this.$onClose = onClose;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                return LanguagePickerDialogKt.recomposeLanguagePickerDialog(this.$enabled, this.$label, this.$selected, this.$expanded, this.$subtitle, this.$onSelect, this.$onConfirm, this.$onDismiss, this.$onClose, this.$$changed, (Composer) obj, (Integer) obj2);
            default:
                return LanguagePickerDialogKt.recomposeLanguagePickerDialogAgain(this.$enabled, this.$label, this.$selected, this.$expanded, this.$subtitle, this.$onSelect, this.$onConfirm, this.$onDismiss, this.$onClose, this.$$changed, (Composer) obj, (Integer) obj2);
        }
    }
}
