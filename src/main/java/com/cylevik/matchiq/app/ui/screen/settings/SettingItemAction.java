/*
 * Adapts the two-argument callback to one of two SettingsScreenKt calls: invoke casts its first
 * argument to l_2, unboxes its second to an int, and forwards both along with the stored item and
 * flags.
 */
package com.cylevik.matchiq.app.ui.screen.settings;

import V.l_2;

import r7.e_2;

// Renders a setting item with the composable chosen by index.
public final class SettingItemAction implements e_2 {
    public final int index;
    public final SettingItem settingItem;
    public final int flags;

    public SettingItemAction(SettingItem settingItem, int flags, int index) {
        this.index = index;
        this.settingItem = settingItem;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        l_2 composer = (l_2) obj;
        // A null or non-Integer second argument throws here, before either SettingsScreenKt call
        // is reached.
        int changed = ((Integer) obj2).intValue();
        // Only index 0 picks invokeSettingCardItem; every other value, negative ones included,
        // falls to invokeSettingCard.
        switch (i) {
            case 0:
                return SettingsScreenKt.invokeSettingCardItem(this.settingItem, this.flags, composer, changed);
            default:
                return SettingsScreenKt.invokeSettingCard(this.settingItem, this.flags, composer, changed);
        }
    }
}
