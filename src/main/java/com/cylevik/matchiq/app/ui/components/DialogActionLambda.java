/*
 * Pairs an r7.a_2 action with a second value, and on invoke() forwards both to one of three
 * handlers. The two-argument constructor always builds id 0 with a c7.i_2 value. The
 * three-argument constructor takes the id from the caller, so the value must then be an r7.a_2 for
 * id 1 or a b0_2 for any other id.
 */
package com.cylevik.matchiq.app.ui.components;

import V.b0_2;

public final class DialogActionLambda implements r7.a_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int classId;
    /**
     * Typed as Object because its type changes with classId: c7.i_2, r7.a_2 or b0_2.
     */
    public final Object value;
    public final r7.a_2 action;

    public DialogActionLambda(c7.i_2 pair, r7.a_2 action) {
        this.classId = 0;
        this.value = pair;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return ConfirmationDialogKt$InfoDialog$1.handlePrimaryClick((c7.i_2) this.value, this.action);
            case 1:
                r7.a_2 disableAction = this.action;
                // The stored action is passed first and the stored value second.
                return QuickLanguagePickerDialogKt$QuickLanguagePickerDialog$2$1.runDisableAndDismiss(disableAction, (r7.a_2) this.value);
            default:
                return EmoteComponentsKt.emoteCardPressBridge(this.action, (b0_2) this.value);
        }
    }

    /**
     * Lets the caller pick any id, including 0. In that case value must still be a c7.i_2, or case
     * 0 fails its cast.
     */
    public DialogActionLambda(r7.a_2 action, Object value, int classId) {
        this.classId = classId;
        this.action = action;
        this.value = value;
    }
}
