/*
 * Lets one two-argument e_2 callback draw a single list item of any of seven element types. It
 * stores the item object and its index; kind decides both how value is cast and which content
 * function draws it. invoke() casts the composer argument and unboxes the changed flags, then
 * forwards the item, index, composer and flags to that function.
 */
package com.cylevik.matchiq.app.ui.screen.dailySolo;

import V.l_2;

import com.cylevik.matchiq.app.data.model.QuestionCategory;
import com.cylevik.matchiq.app.data.repository.LuckyWinner;
import com.cylevik.matchiq.app.ui.screen.friends.FriendProfileScreenKt;
import com.cylevik.matchiq.app.ui.screen.friends.RecentMatch;
import com.cylevik.matchiq.app.ui.screen.luckyspin.LuckySpinScreenKt;
import com.cylevik.matchiq.app.ui.screen.premium.BenefitItem;
import com.cylevik.matchiq.app.ui.screen.premium.PremiumBenefit;
import com.cylevik.matchiq.app.ui.screen.premium.PremiumScreenKt;
import com.cylevik.matchiq.app.ui.screen.premium.PremiumTestimonial;
import com.cylevik.matchiq.app.ui.screen.premium.PremiumTooMuchKt;
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel;

import r7.e_2;

public final class DailySoloItemLambda implements e_2 {
    /**
     * Position of the item, passed unchanged as the second argument of every content call.
     */
    public final int index;
    /**
     * Typed as Object because its real type depends on kind: QuestionCategory, RecentMatch,
     * UserViewModel, LuckyWinner, BenefitItem, PremiumBenefit or PremiumTestimonial.
     */
    public final Object value;
    // Selects which lambda body invoke() runs.
    public final int kind;

    /**
     * Arguments come as index, kind, value; kind must match the runtime type of value, because
     * invoke() casts value without checking it.
     */
    public DailySoloItemLambda(int index, int kind, Object value) {
        this.kind = kind;
        this.value = value;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int value = this.kind;
        l_2 composer = (l_2) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // Each branch casts value to the type its content function expects, so a mismatch throws
        // ClassCastException; for example, kind 3 with a LuckyWinner at index 2 calls
        // luckyWinnerItem(winner, 2, composer, flags).
        switch (value) {
            case 0:
                return DailySoloChallengeScreenKt.categoryItemContent((QuestionCategory) this.value, this.index, composer, intValue);
            case 1:
                return FriendProfileScreenKt.recentMatchContent((RecentMatch) this.value, this.index, composer, intValue);
            case 2:
                return FriendProfileScreenKt.userViewModelContent((UserViewModel) this.value, this.index, composer, intValue);
            case 3:
                return LuckySpinScreenKt.luckyWinnerItem((LuckyWinner) this.value, this.index, composer, intValue);
            case 4:
                return PremiumScreenKt.benefitItemContent((BenefitItem) this.value, this.index, composer, intValue);
            case 5:
                return PremiumTooMuchKt.premiumBenefitContent((PremiumBenefit) this.value, this.index, composer, intValue);
            // Covers kind 6 and any value outside 0 through 5, and in every one of those cases
            // value must be a PremiumTestimonial.
            default:
                return PremiumTooMuchKt.premiumTestimonialContent((PremiumTestimonial) this.value, this.index, composer, intValue);
        }
    }
}
