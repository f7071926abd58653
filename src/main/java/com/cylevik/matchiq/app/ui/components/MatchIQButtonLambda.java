/*
 * Stores the full argument list of a button call and replays it when invoked with two values. The
 * constructor's last argument chooses the target. Mode 0 calls MatchIQButtonKt.updateMatchIQButton
 * and any other mode calls MatchIQButtonMaxWidthKt.invokeMatchIQButtonMaxWidth. Both receive the
 * ten stored values and the two int fields in the same order, followed by the cast first argument
 * and the unboxed second argument.
 */
package com.cylevik.matchiq.app.ui.components;

public final class MatchIQButtonLambda implements r7.e_2 {
    // selects which button composable invoke() restarts
    public final int mode;
    public final r7.a_2 onClick;
    public final h0.r_2 modifier;
    public final MatchIQButtonVariant variant;
    public final MatchIQButtonSize size;
    public final boolean enabled;
    public final boolean loading;
    public final boolean fullWidth;
    public final String label;
    public final String secondaryLabel;
    public final r7.f_2 content;
    public final int changedBits;
    public final int defaultBits;

    /**
     * The changedBits and defaultBits values precede mode, which is the last of the thirteen
     * parameters; swapping n2 and n3 at a call site would silently change the target.
     */
    public MatchIQButtonLambda(r7.a_2 function0, h0.r_2 modifier, MatchIQButtonVariant matchIQButtonVariant, MatchIQButtonSize matchIQButtonSize, boolean bl, boolean bl2, boolean bl3, String string2, String string3, r7.f_2 function3, int n, int n2, int n3) {
        this.mode = n3;
        this.onClick = function0;
        this.modifier = modifier;
        this.variant = matchIQButtonVariant;
        this.size = matchIQButtonSize;
        this.enabled = bl;
        this.loading = bl2;
        this.fullWidth = bl3;
        this.label = string2;
        this.secondaryLabel = string3;
        this.content = function3;
        this.changedBits = n;
        this.defaultBits = n2;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        int n = this.mode;
        // Cast once before the switch and shared by both branches; the Integer unboxing happens
        // inside each branch and throws on null.
        V.l_2 composer = (V.l_2)object;
        // Case 0 is empty, so mode 0 drops out to updateMatchIQButton below, while any other mode
        // runs the max-width branch.
        switch (n) {
            default: {
                int n2 = (Integer)object2;
                r7.a_2 function0 = this.onClick;
                r7.f_2 function3 = this.content;
                int n3 = this.changedBits;
                int n4 = this.defaultBits;
                return MatchIQButtonMaxWidthKt.invokeMatchIQButtonMaxWidth(function0, this.modifier, this.variant, this.size, this.enabled, this.loading, this.fullWidth, this.label, this.secondaryLabel, function3, n3, n4, composer, n2);
            }
            case 0: 
        }
        int n5 = (Integer)object2;
        r7.a_2 function02 = this.onClick;
        r7.f_2 function32 = this.content;
        int n6 = this.changedBits;
        int n7 = this.defaultBits;
        return MatchIQButtonKt.updateMatchIQButton(function02, this.modifier, this.variant, this.size, this.enabled, this.loading, this.fullWidth, this.label, this.secondaryLabel, function32, n6, n7, composer, n5);
    }
}
