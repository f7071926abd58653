/*
 * Holds a fixed palette as static long fields, each built once from a literal by L_2.d during
 * class initialization, and exposes them through instance getters on one shared INSTANCE. Callers
 * such as ColorKt reach the colors only through INSTANCE, so the first access initializes every
 * field at once.
 */
package com.cylevik.matchiq.app.ui.theme;

import o0.L_2;

public final class MatchIQColors {
    public static final int $stable = 0;
    /**
     * INSTANCE is created before the color fields below are assigned, since static initializers
     * run in textual order; the constructor is empty, so nothing reads those fields while they
     * still hold 0, but constructor code that read them would see 0.
     */
    public static final MatchIQColors INSTANCE = new MatchIQColors();
    /**
     * Each literal exceeds Integer.MAX_VALUE (2147483647), so it needs the L suffix to compile as
     * a long; the L_2.d calls make these runtime values rather than compile-time constants,
     * evaluated in declaration order.
     */
    private static final long ArenaDarker = L_2.d(4278782993L);
    private static final long ArenaDark = L_2.d(4279178010L);
    private static final long ElectricBlue = L_2.d(4278233855L);
    private static final long ElectricBlueVariant = L_2.d(4278223103L);
    private static final long NeonGreen = L_2.d(4278255360L);
    private static final long NeonGreenVariant = L_2.d(4278242304L);
    private static final long FireOrange = L_2.d(4294927898L);
    private static final long FireOrangeVariant = L_2.d(4294935859L);
    private static final long FireRed = L_2.d(4294908442L);
    private static final long FireRedVariant = L_2.d(4294914867L);
    private static final long VictoryGold = L_2.d(4294950656L);
    private static final long VictoryGoldVariant = L_2.d(4294956800L);
    private static final long CardBackground = L_2.d(4279901995L);
    private static final long CardBackgroundVariant = L_2.d(4280559928L);
    private static final long loadingScreen = L_2.d(4278716701L);
    private static final long TextPrimary = L_2.d(4294507260L);
    private static final long TextSecondary = L_2.d(4291548641L);
    private static final long TextMuted = L_2.d(4284773515L);
    private static final long BorderDefault = L_2.d(4281549141L);
    private static final long BorderVariant = L_2.d(4282865001L);

    /**
     * Private, so INSTANCE stays the single object; the getters are instance methods yet return
     * static fields, so every call yields the same value.
     */
    private MatchIQColors() {
    }

    /**
     * Getters do nothing beyond returning the stored field, so repeated calls, as ColorKt makes
     * for ArenaDarker and TextPrimary, always return identical values.
     */
    public final long getArenaDark_0d7_KjU() {
        return ArenaDark;
    }

    public final long getArenaDarker_0d7_KjU() {
        return ArenaDarker;
    }

    public final long getBorderDefault_0d7_KjU() {
        return BorderDefault;
    }

    public final long getBorderVariant_0d7_KjU() {
        return BorderVariant;
    }

    public final long getCardBackground_0d7_KjU() {
        return CardBackground;
    }

    public final long getCardBackgroundVariant_0d7_KjU() {
        return CardBackgroundVariant;
    }

    public final long getElectricBlue_0d7_KjU() {
        return ElectricBlue;
    }

    public final long getElectricBlueVariant_0d7_KjU() {
        return ElectricBlueVariant;
    }

    public final long getFireOrange_0d7_KjU() {
        return FireOrange;
    }

    public final long getFireOrangeVariant_0d7_KjU() {
        return FireOrangeVariant;
    }

    public final long getFireRed_0d7_KjU() {
        return FireRed;
    }

    public final long getFireRedVariant_0d7_KjU() {
        return FireRedVariant;
    }

    public final long getLoadingScreen_0d7_KjU() {
        return loadingScreen;
    }

    public final long getNeonGreen_0d7_KjU() {
        return NeonGreen;
    }

    public final long getNeonGreenVariant_0d7_KjU() {
        return NeonGreenVariant;
    }

    public final long getTextMuted_0d7_KjU() {
        return TextMuted;
    }

    public final long getTextPrimary_0d7_KjU() {
        return TextPrimary;
    }

    public final long getTextSecondary_0d7_KjU() {
        return TextSecondary;
    }

    public final long getVictoryGold_0d7_KjU() {
        return VictoryGold;
    }

    public final long getVictoryGoldVariant_0d7_KjU() {
        return VictoryGoldVariant;
    }
}
