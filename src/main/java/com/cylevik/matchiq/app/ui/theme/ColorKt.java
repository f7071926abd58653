/*
 * Builds one shared color scheme when the class is first loaded, reading palette values from the
 * MatchIQColors singleton and filling the remaining M_2 constructor slots with b_2 constants. The
 * getter hands out that same instance on every call, so the scheme is never rebuilt.
 */
package com.cylevik.matchiq.app.ui.theme;

import S.M_2;
import S.O_2;

import U.b_2;

import V.Y0_2;

public final class ColorKt {
    /**
     * Private and final, so the only access is getDarkColorScheme, which returns this reference
     * itself.
     */
    private static final M_2 DarkColorScheme;

    static {
        // Each getter is read once per slot, so one palette color appears under several numbered
        // locals; reading order has no effect because the getters only return stored fields, but
        // each local's position in the constructor call decides which slot it fills.
        long electricBlue = MatchIQColors.INSTANCE.getElectricBlue_0d7_KjU();
        long arenaDarker = MatchIQColors.INSTANCE.getArenaDarker_0d7_KjU();
        long electricBlueVariant = MatchIQColors.INSTANCE.getElectricBlueVariant_0d7_KjU();
        long textPrimary = MatchIQColors.INSTANCE.getTextPrimary_0d7_KjU();
        long neonGreen = MatchIQColors.INSTANCE.getNeonGreen_0d7_KjU();
        long arenaDarker2 = MatchIQColors.INSTANCE.getArenaDarker_0d7_KjU();
        long neonGreenVariant = MatchIQColors.INSTANCE.getNeonGreenVariant_0d7_KjU();
        long textPrimary2 = MatchIQColors.INSTANCE.getTextPrimary_0d7_KjU();
        long victoryGold = MatchIQColors.INSTANCE.getVictoryGold_0d7_KjU();
        long arenaDarker3 = MatchIQColors.INSTANCE.getArenaDarker_0d7_KjU();
        long victoryGoldVariant = MatchIQColors.INSTANCE.getVictoryGoldVariant_0d7_KjU();
        long textPrimary3 = MatchIQColors.INSTANCE.getTextPrimary_0d7_KjU();
        long fireRed = MatchIQColors.INSTANCE.getFireRed_0d7_KjU();
        long textPrimary4 = MatchIQColors.INSTANCE.getTextPrimary_0d7_KjU();
        long arenaDarker4 = MatchIQColors.INSTANCE.getArenaDarker_0d7_KjU();
        long textPrimary5 = MatchIQColors.INSTANCE.getTextPrimary_0d7_KjU();
        long cardBackground = MatchIQColors.INSTANCE.getCardBackground_0d7_KjU();
        long textPrimary6 = MatchIQColors.INSTANCE.getTextPrimary_0d7_KjU();
        long cardBackgroundVariant = MatchIQColors.INSTANCE.getCardBackgroundVariant_0d7_KjU();
        long textSecondary = MatchIQColors.INSTANCE.getTextSecondary_0d7_KjU();
        long borderDefault = MatchIQColors.INSTANCE.getBorderDefault_0d7_KjU();
        long borderVariant = MatchIQColors.INSTANCE.getBorderVariant_0d7_KjU();
        Y0_2 colorSchemeDefaults = O_2.a;
        // Arguments are positional across 36 slots: electricBlue fills both the first and the
        // twentieth, and arenaDarker4 and textPrimary5 come before fireRed although they were read
        // after it, so reordering locals here changes the scheme.
        DarkColorScheme = new M_2(electricBlue, arenaDarker, electricBlueVariant, textPrimary, b_2.c, neonGreen, arenaDarker2, neonGreenVariant, textPrimary2, victoryGold, arenaDarker3, victoryGoldVariant, textPrimary3, arenaDarker4, textPrimary5, cardBackground, textPrimary6, cardBackgroundVariant, textSecondary, electricBlue, b_2.d, b_2.b, fireRed, textPrimary4, b_2.a, b_2.e, borderDefault, borderVariant, b_2.f, b_2.g, b_2.m, b_2.h, b_2.i, b_2.j, b_2.k, b_2.l);
    }

    public static final M_2 getDarkColorScheme() {
        return DarkColorScheme;
    }
}
