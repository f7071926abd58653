/*
 * Maps a selector to one of thirty functions drawn from background, home, auth, celebration,
 * coming-soon, notification, practice and premium code. On each invoke it forwards the stored int
 * argument, followed by the unpacked l_2 value and Integer. The object holds only these two ints,
 * so one instance stands for one fixed target and argument pair, and the selector never changes
 * after construction.
 */
package com.cylevik.matchiq.app.ui.components.Backgrounds;

import V.l_2;

import com.cylevik.matchiq.app.ui.components.SideDrawerKt;
import com.cylevik.matchiq.app.ui.components.dailysolo.DailySoloGameOverDialogKt;
import com.cylevik.matchiq.app.ui.components.homeScreen.EnhancedGameModeSelectionKt;
import com.cylevik.matchiq.app.ui.components.homeScreen.ModeSelectionDropdownKt;
import com.cylevik.matchiq.app.ui.components.homeScreen.PracticeModeCardKt;
import com.cylevik.matchiq.app.ui.screen.auth.EmailPasswordScreenKt;
import com.cylevik.matchiq.app.ui.screen.celebration.DailyChallengeCelebrationScreenKt;
import com.cylevik.matchiq.app.ui.screen.comingsoon.ComingSoon1v1v1v1ScreenKt;
import com.cylevik.matchiq.app.ui.screen.home.CategorySelectionDialogKt;
import com.cylevik.matchiq.app.ui.screen.home.HomeScreenComponentsKt;
import com.cylevik.matchiq.app.ui.screen.home.PracticeCategoryDialogKt;
import com.cylevik.matchiq.app.ui.screen.notifications.NotificationsScreenKt;
import com.cylevik.matchiq.app.ui.screen.practice.PracticeScreenKt;
import com.cylevik.matchiq.app.ui.screen.premium.PremiumScreenKt;

import r7.e_2;

public final class ScreenFeatureContent implements e_2 {
    /**
     * Values 0 to 28 name one target each, and every other value, negatives included, reaches the
     * premium benefits list in the default branch. A new case must take a number that no caller
     * already builds instances with, because callers pass literal selectors that must match this
     * table.
     */
    public final int selector;
    /**
     * Passed as the first parameter of every target without inspection. This class applies no
     * range or sign check, so its meaning is left to each target.
     */
    public final int argument;

    public ScreenFeatureContent(int argument, int selector) {
        this.selector = selector;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Nothing is cached here, so each invoke looks up the branch and calls the target again.
        switch (this.selector) {
            // Selectors 0 and 1 call functions in this same package, which is why they need no
            // import. The rest come from imported files.
            case 0:
                // In every branch the first argument must be an l_2 and the second a non-null
                // Integer. Otherwise the cast throws ClassCastException or the unboxing throws
                // NullPointerException before the target runs.
                l_2 composer = (l_2) first;
                int changed = ((Integer) second).intValue();
                return GameArenaBackgroundKt.GameArenaBackgroundContent(this.argument, (l_2) composer, changed);
            case 1:
                l_2 composer2 = (l_2) first;
                int changed2 = ((Integer) second).intValue();
                return ReferralBackgroundEffectsKt.renderReferralBackgroundEffects(this.argument, (l_2) composer2, changed2);
            case 2:
                l_2 composer3 = (l_2) first;
                int changed3 = ((Integer) second).intValue();
                // Selector 2 reaches the side drawer, the only target whose file sits directly
                // under components rather than in a subpackage.
                return SideDrawerKt.callDrawerBackgroundEffects(this.argument, (l_2) composer3, changed3);
            // Selectors 3 to 6 each reach a different component file: the daily solo game-over
            // dialog, the enhanced mode selection, the mode dropdown and the practice mode card.
            case 3:
                l_2 composer4 = (l_2) first;
                int changed4 = ((Integer) second).intValue();
                return DailySoloGameOverDialogKt.invokeResultIcon(this.argument, (l_2) composer4, changed4);
            case 4:
                l_2 composer5 = (l_2) first;
                int changed5 = ((Integer) second).intValue();
                return EnhancedGameModeSelectionKt.recomposeFeaturedBadge(this.argument, (l_2) composer5, changed5);
            case 5:
                l_2 composer6 = (l_2) first;
                int changed6 = ((Integer) second).intValue();
                return ModeSelectionDropdownKt.modeFooterText(this.argument, (l_2) composer6, changed6);
            case 6:
                l_2 composer7 = (l_2) first;
                int changed7 = ((Integer) second).intValue();
                return PracticeModeCardKt.premiumUnlimitedHeartsDisplayRecompose(this.argument, (l_2) composer7, changed7);
            // Selectors 7 and 8 share EmailPasswordScreenKt, with 7 for the form and 8 for the
            // header. Callers relying on that mapping break if the two swap.
            case 7:
                l_2 composer8 = (l_2) first;
                int changed8 = ((Integer) second).intValue();
                return EmailPasswordScreenKt.recomposeEmailPasswordForm(this.argument, (l_2) composer8, changed8);
            case 8:
                l_2 composer9 = (l_2) first;
                int changed9 = ((Integer) second).intValue();
                return EmailPasswordScreenKt.recomposeEmailPasswordHeader(this.argument, (l_2) composer9, changed9);
            // Selectors 9 through 12 form one block in DailyChallengeCelebrationScreenKt: the
            // victory icon, the coin flow, the confetti and then the background.
            case 9:
                l_2 composer10 = (l_2) first;
                int changed10 = ((Integer) second).intValue();
                return DailyChallengeCelebrationScreenKt.invokeVictoryIcon(this.argument, (l_2) composer10, changed10);
            case 10:
                l_2 composer11 = (l_2) first;
                int changed11 = ((Integer) second).intValue();
                return DailyChallengeCelebrationScreenKt.invokeCoinFlowAnimation(this.argument, (l_2) composer11, changed11);
            case 11:
                l_2 composer12 = (l_2) first;
                int changed12 = ((Integer) second).intValue();
                return DailyChallengeCelebrationScreenKt.invokeConfettiAnimation(this.argument, (l_2) composer12, changed12);
            case 12:
                l_2 composer13 = (l_2) first;
                int changed13 = ((Integer) second).intValue();
                return DailyChallengeCelebrationScreenKt.invokeCelebrationBackground(this.argument, (l_2) composer13, changed13);
            // Selectors 13 through 21 are the nine pieces of ComingSoon1v1v1v1ScreenKt, from
            // background effects to the title. The block is contiguous, so a new piece inserted
            // inside it would shift every later selector.
            case 13:
                l_2 composer14 = (l_2) first;
                int changed14 = ((Integer) second).intValue();
                return ComingSoon1v1v1v1ScreenKt.FuturisticBackgroundEffectsContent(this.argument, (l_2) composer14, changed14);
            case 14:
                l_2 composer15 = (l_2) first;
                int changed15 = ((Integer) second).intValue();
                return ComingSoon1v1v1v1ScreenKt.Futuristic1v1v1v1LogoContent(this.argument, (l_2) composer15, changed15);
            case 15:
                l_2 composer16 = (l_2) first;
                int changed16 = ((Integer) second).intValue();
                return ComingSoon1v1v1v1ScreenKt.FourPlayerIndicatorsContent(this.argument, (l_2) composer16, changed16);
            case 16:
                l_2 composer17 = (l_2) first;
                int changed17 = ((Integer) second).intValue();
                return ComingSoon1v1v1v1ScreenKt.NotifyMeButtonContent(this.argument, (l_2) composer17, changed17);
            case 17:
                l_2 composer18 = (l_2) first;
                int changed18 = ((Integer) second).intValue();
                return ComingSoon1v1v1v1ScreenKt.DevelopmentProgressBarContent(this.argument, (l_2) composer18, changed18);
            case 18:
                l_2 composer19 = (l_2) first;
                int changed19 = ((Integer) second).intValue();
                return ComingSoon1v1v1v1ScreenKt.FeaturePreviewContent(this.argument, (l_2) composer19, changed19);
            case 19:
                l_2 composer20 = (l_2) first;
                int changed20 = ((Integer) second).intValue();
                return ComingSoon1v1v1v1ScreenKt.ComingSoonWithDotsContent(this.argument, (l_2) composer20, changed20);
            case 20:
                l_2 composer21 = (l_2) first;
                int changed21 = ((Integer) second).intValue();
                return ComingSoon1v1v1v1ScreenKt.DevelopmentStatusContent(this.argument, (l_2) composer21, changed21);
            case 21:
                l_2 composer22 = (l_2) first;
                int changed22 = ((Integer) second).intValue();
                return ComingSoon1v1v1v1ScreenKt.ComingSoonTitleContent(this.argument, (l_2) composer22, changed22);
            // Selectors 22 to 24 reach three home screen files: the category dialog, the home
            // components and the practice category dialog.
            case 22:
                l_2 composer23 = (l_2) first;
                int changed23 = ((Integer) second).intValue();
                return CategorySelectionDialogKt.invokeEnhancedDragHandle(this.argument, (l_2) composer23, changed23);
            case 23:
                l_2 composer24 = (l_2) first;
                int changed24 = ((Integer) second).intValue();
                return HomeScreenComponentsKt.invokeComingSoonText(this.argument, (l_2) composer24, changed24);
            case 24:
                l_2 composer25 = (l_2) first;
                int changed25 = ((Integer) second).intValue();
                return PracticeCategoryDialogKt.restartPracticeFooterText(this.argument, (l_2) composer25, changed25);
            // Selectors 25 and 26 both go to NotificationsScreenKt, background effects first and
            // then the empty state.
            case 25:
                l_2 composer26 = (l_2) first;
                int changed26 = ((Integer) second).intValue();
                return NotificationsScreenKt.notificationBackgroundEffects(this.argument, (l_2) composer26, changed26);
            case 26:
                l_2 composer27 = (l_2) first;
                int changed27 = ((Integer) second).intValue();
                return NotificationsScreenKt.emptyNotificationsState(this.argument, (l_2) composer27, changed27);
            // Selectors 27 and 28 both reach PracticeScreenKt, for the ambient sweep and the
            // divider tick.
            case 27:
                l_2 composer28 = (l_2) first;
                int changed28 = ((Integer) second).intValue();
                return PracticeScreenKt.neonAmbientSweepContent(this.argument, (l_2) composer28, changed28);
            case 28:
                l_2 composer29 = (l_2) first;
                int changed29 = ((Integer) second).intValue();
                return PracticeScreenKt.dividerTick(this.argument, (l_2) composer29, changed29);
            // Reached by selector 29 and by any value outside 0 to 28, so a mistyped selector
            // shows the premium benefits list instead of failing.
            default:
                l_2 composer30 = (l_2) first;
                int changed30 = ((Integer) second).intValue();
                return PremiumScreenKt.recomposeBenefitsList(this.argument, (l_2) composer30, changed30);
        }
    }
}
