/*
 * Holds a fixed set of arguments and, when invoke receives a composer and an int, forwards them
 * plus those two values to one of two composable bodies: GameModeCard for variant 0 or PriceCard
 * for variant 1. Each constructor fixes both the variant and the type stored in payload, an r_2
 * for the game mode card or a ProductPricing for the price card, so the cast in invoke matches the
 * constructor used. All fields are final, so repeated calls replay the same captured arguments.
 */
package com.cylevik.matchiq.app.ui.components.homeScreen;

import com.cylevik.matchiq.app.billing.ProductPricing;
import com.cylevik.matchiq.app.ui.screen.premium.PremiumScreenKt;

import h0.r_2;
import r7.a_2;
import V.l_2;
import r7.e_2;

public final class CardContentLambda implements e_2 {
    // Selects which composable invoke() forwards to.
    public final int variant;
    public final boolean firstFlag;
    public final a_2 action;
    /**
     * changed and defaults are passed through unchanged as the last two captured arguments of both
     * targets, just before the composer and the int from invoke.
     */
    public final int changed;
    public final int defaults;
    public final boolean thirdFlag;
    public final boolean secondFlag;
    public final String text;
    /**
     * Declared as Object because the two constructors store different types; invoke casts it back
     * according to variant.
     */
    public final Object payload;
    public final String secondaryText;
    public final int number;

    /**
     * Builds the PriceCard form; parameters arrive in the same order invoke later passes them to
     * PriceCard.
     */
    public CardContentLambda(String text, a_2 action, boolean firstFlag, ProductPricing payload, boolean secondFlag, boolean thirdFlag, String secondaryText, int number, int changed, int defaults) {
        this.variant = 1;
        this.text = text;
        this.action = action;
        this.firstFlag = firstFlag;
        this.payload = payload;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.secondaryText = secondaryText;
        this.number = number;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Builds the GameModeCard form; text, secondaryText and number come first here, unlike the
     * PriceCard form.
     */
    public CardContentLambda(String text, String secondaryText, int number, r_2 payload, boolean firstFlag, boolean secondFlag, boolean thirdFlag, a_2 action, int changed, int defaults) {
        this.variant = 0;
        this.text = text;
        this.secondaryText = secondaryText;
        this.number = number;
        this.payload = payload;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                l_2 composer = (l_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return EnhancedGameModeSelectionKt.GameModeCard$lambda$2(this.text, this.secondaryText, this.number, (r_2) this.payload, this.firstFlag, this.secondFlag, this.thirdFlag, this.action, this.changed, this.defaults, composer, intValue);
            // Only variant 1 reaches this branch, since no constructor sets any other value.
            default:
                l_2 composer2 = (l_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                String text = this.text;
                a_2 action = this.action;
                boolean firstFlag = this.firstFlag;
                ProductPricing productPricing = (ProductPricing) this.payload;
                boolean secondFlag = this.secondFlag;
                boolean thirdFlag = this.thirdFlag;
                String secondaryText = this.secondaryText;
                int number = this.number;
                int changed = this.changed;
                int defaults = this.defaults;
                return PremiumScreenKt.PriceCard$lambda$5(text, action, firstFlag, productPricing, secondFlag, thirdFlag, secondaryText, number, changed, defaults, composer2, intValue2);
        }
    }
}
