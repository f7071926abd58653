/*
 * Holds every argument of a modal composable call so the modal can be recomposed later: the
 * enabled flag, the click and select callbacks, the items map, the selected int, the title, and
 * the Compose changed and default masks. invoke receives a Composer and an Integer. It forwards
 * everything unchanged to renderModal when variant is 0 and to renderModalAlt for any other value.
 * Both targets get the same argument list, so the variant alone decides which body draws.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen.four_modes;

import androidx.compose.runtime.Composer;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GameModeHubModelLambda implements Function2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int variant;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final Function1 $onSelect;
    public final Map $items;
    public final int $selected;
    public final String $title;
    public final int $$changed;
    public final int $$default;

    /**
     * variant is the last parameter but is stored first. Every field is final, so the chosen body
     * stays fixed for the life of the instance.
     */
    public GameModeHubModelLambda(boolean enabled, Function0 onClick, Function1 onSelect, Map items, int selected, String title, int changed, int defaultMask, int variant) {
        this.variant = variant;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$onSelect = onSelect;
        this.$items = items;
        this.$selected = selected;
        this.$title = title;
        this.$$changed = changed;
        this.$$default = defaultMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                return GameModeHubModelKt.renderModal(this.$enabled, this.$onClick, this.$onSelect, this.$items, this.$selected, this.$title, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
            default:
                return GameModeHubModelKt.renderModalAlt(this.$enabled, this.$onClick, this.$onSelect, this.$items, this.$selected, this.$title, this.$$changed, this.$$default, (Composer) obj, (Integer) obj2);
        }
    }
}
