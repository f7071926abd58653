/*
 * Builds click handlers for a grouped achievement card. The constructor used fixes the variant.
 * The list constructor sets 0, so invoke passes the tier list to claimFirstTier. The single-tier
 * constructor sets 1, so invoke passes that tier to claimTier. Both variants use the same
 * onItemClick callback.
 */
package com.cylevik.matchiq.app.ui.components.profileScreen;

import com.cylevik.matchiq.app.data.model.AchievementTier;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AchievementGroupLambda implements Function0 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int variant;
    // Holds the tier list for variant 0 and a single tier for variant 1.
    public final Object tiers_or_tier;
    public final Function1 onItemClick;

    public AchievementGroupLambda(ArrayList arrayList, Function1 onItemClick) {
        this.variant = 0;
        this.tiers_or_tier = arrayList;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // Only the ArrayList constructor sets variant 0, so tiers_or_tier always has the
                // type this cast expects.
                return GroupedAchievementCardKt$GroupedAchievementCard$2.claimFirstTier((ArrayList) this.tiers_or_tier, this.onItemClick);
            default:
                return GroupedAchievementCardKt$GroupedAchievementCard$2$1$5.claimTier(this.onItemClick, (AchievementTier) this.tiers_or_tier);
        }
    }

    public AchievementGroupLambda(Function1 onItemClick, AchievementTier tier) {
        this.variant = 1;
        this.onItemClick = onItemClick;
        this.tiers_or_tier = tier;
    }
}
