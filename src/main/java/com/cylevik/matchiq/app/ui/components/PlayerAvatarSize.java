/*
 * Defines four avatar sizes, each pairing a base size with a base font size. Both numbers grow in
 * even steps: size rises by 16 from 32 to 80 and font by 4 from 10 to 22. Medium, for example,
 * gives 48 and 14.
 */
package com.cylevik.matchiq.app.ui.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PlayerAvatarSize {
    Small(32, 10),
    Medium(48, 14),
    Large(64, 18),
    ExtraLarge(80, 22);

    private final int baseFontSize;
    private final int baseSize;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Arguments go in the order size then font size, which is the reverse of the field
     * declarations.
     */
    PlayerAvatarSize(int baseSize, int baseFontSize) {
        this.baseSize = baseSize;
        this.baseFontSize = baseFontSize;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getBaseFontSize() {
        return this.baseFontSize;
    }

    public final int getBaseSize() {
        return this.baseSize;
    }
}
