/*
 * Holds one of two fixed sets of arguments and, when invoked with two values, forwards them to one
 * of two static calls. The constructor that was used sets mode. Mode 0 sends an EmoteConfig set to
 * EmoteComponentsKt.emoteCardButtonBridge, and mode 1 sends a flag-and-callbacks set to
 * TranslationOnboardingDialogKt.invokeTranslationOnboardingDialog. Each call gets the stored
 * values followed by the first invoke argument and the unboxed second one.
 */
package com.cylevik.matchiq.app.ui.components;

public final class EmoteConfigLambda implements r7.e_2 {
    // selects which composable invoke() restarts
    public final int mode;
    /**
     * Holds an EmoteConfig in mode 0 but an r7.a_2 in mode 1; invoke casts it by mode, so a value
     * stored under one mode would fail the other mode's cast.
     */
    public final Object config;
    public final r7.a_2 onClick;
    public final boolean enabled;
    public final boolean expanded;
    /**
     * An h0.r_2 in mode 0 and an r7.a_2 in mode 1, cast back the same way as config.
     */
    public final Object modifier;
    public final int changedBits;
    public final int defaultBits;

    /**
     * The three callbacks land in onClick, config and modifier in parameter order, and invoke
     * reads them back in that order, so the dialog call sees them as they were passed here.
     */
    public EmoteConfigLambda(boolean bl, boolean bl2, r7.a_2 function0, r7.a_2 function02, r7.a_2 function03, int n, int n2) {
        this.mode = 1;
        this.enabled = bl;
        this.expanded = bl2;
        this.onClick = function0;
        this.config = function02;
        this.modifier = function03;
        this.changedBits = n;
        this.defaultBits = n2;
    }

    public EmoteConfigLambda(EmoteConfig emoteConfig, r7.a_2 function0, boolean bl, boolean bl2, h0.r_2 modifier, int n, int n2) {
        this.mode = 0;
        this.config = emoteConfig;
        this.onClick = function0;
        this.enabled = bl;
        this.expanded = bl2;
        this.modifier = modifier;
        this.changedBits = n;
        this.defaultBits = n2;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // The empty case 0 leaves the switch and reaches the trailing emote-card call; every other
        // mode, which here can only be 1, takes default.
        switch (this.mode) {
            default: {
                V.l_2 composer = (V.l_2)object;
                // Unboxing throws if the second argument is null or not an Integer.
                int n = (Integer)object2;
                boolean bl = this.enabled;
                boolean bl2 = this.expanded;
                r7.a_2 function0 = this.onClick;
                r7.a_2 function02 = (r7.a_2)this.config;
                r7.a_2 function03 = (r7.a_2)this.modifier;
                int n2 = this.changedBits;
                int n3 = this.defaultBits;
                return TranslationOnboardingDialogKt.invokeTranslationOnboardingDialog(bl, bl2, function0, function02, function03, n2, n3, composer, n);
            }
            case 0: 
        }
        V.l_2 composer = (V.l_2)object;
        int n = (Integer)object2;
        EmoteConfig emoteConfig = (EmoteConfig)this.config;
        r7.a_2 function0 = this.onClick;
        boolean bl = this.enabled;
        boolean bl3 = this.expanded;
        h0.r_2 modifier = (h0.r_2)this.modifier;
        int n4 = this.changedBits;
        int n5 = this.defaultBits;
        return EmoteComponentsKt.emoteCardButtonBridge(emoteConfig, function0, bl, bl3, modifier, n4, n5, composer, n);
    }
}
