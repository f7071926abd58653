/*
 * Holds a flag, an r7.e_2 and a label, and on invoke hands all three, in that order, to a static
 * handler on EmoteComponentsKt$EmotePanel$2. Mode 0 calls emitQuickMessageClick and any other mode
 * calls emitQuickMessageTap.
 */
package com.cylevik.matchiq.app.ui.components;

public final class EmotePanelAction implements r7.a_2 {
    // selects which handler invoke() calls
    public final int mode;
    public final boolean enabled;
    public final r7.e_2 content;
    public final String label;

    public EmotePanelAction(boolean bl, r7.e_2 function2, String string2, int n) {
        this.mode = n;
        this.enabled = bl;
        this.content = function2;
        this.label = string2;
    }

    @Override
    public Object invoke() {
        // Mode comes straight from the constructor, so a value such as 1 or 5 takes default; only
        // 0 leaves the switch for the click handler.
        switch (this.mode) {
            default: {
                boolean bl = this.enabled;
                r7.e_2 function2 = this.content;
                String string2 = this.label;
                return EmoteComponentsKt$EmotePanel$2.emitQuickMessageTap(bl, function2, string2);
            }
            case 0: 
        }
        boolean bl = this.enabled;
        r7.e_2 function2 = this.content;
        String string3 = this.label;
        return EmoteComponentsKt$EmotePanel$2.emitQuickMessageClick(bl, function2, string3);
    }
}
