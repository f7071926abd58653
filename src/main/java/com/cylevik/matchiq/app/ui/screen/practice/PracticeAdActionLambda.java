/*
 * Carries up to three captured objects of different types and, when invoked with no arguments,
 * casts them back and runs one of four practice-screen actions. The actions are showing an
 * explanation ad, the ads path of the practice screen, opening a category, and a header click with
 * haptics and sound. Which slot holds which type depends on kind, so first is an Activity in one
 * branch and a Context, String or HapticManager in others.
 */
package com.cylevik.matchiq.app.ui.screen.practice;

import android.app.Activity;
import android.content.Context;

import app.practice.PracticeViewModel;

import com.cylevik.matchiq.app.ui.viewmodel.AdViewModel;
import com.cylevik.matchiq.app.ui.viewmodel.UserViewModel;
import com.cylevik.matchiq.app.util.HapticManager;
import com.cylevik.matchiq.app.util.SoundManager;

import kotlin.jvm.functions.Function0;

public final class PracticeAdActionLambda implements Function0 {
    // Selects which body invoke() runs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The caller must place each object in the slot invoke() expects for the given kind. For kind
     * 0 that means an Activity first, an AdViewModel second and a PracticeViewModel third.
     */
    public PracticeAdActionLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Sets kind 2 and stores the view model in third and the category in second, the reverse of
     * the parameter order. invoke() reads them back from those same slots.
     */
    public PracticeAdActionLambda(String from, PracticeViewModel viewModel, CategoryInfo category) {
        this.kind = 2;
        this.first = from;
        this.third = viewModel;
        this.second = category;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                PracticeViewModel viewModel = (PracticeViewModel) third;
                Activity activity = (Activity) first;
                AdViewModel adViewModel = (AdViewModel) second;
                return PracticeScreenKt$PracticeScreen$13$5$1$1$5$1.showExplanationAd(activity, adViewModel, viewModel);
            }
            case 1: {
                AdViewModel adViewModel = (AdViewModel) second;
                UserViewModel viewModel = (UserViewModel) third;
                Context context = (Context) first;
                return PracticeScreenKt.practiceScreenWithAds(context, adViewModel, viewModel);
            }
            case 2: {
                PracticeViewModel viewModel = (PracticeViewModel) third;
                CategoryInfo cat = (CategoryInfo) second;
                String from = (String) first;
                return PracticeScreenKt.openCategoryAction(from, viewModel, cat);
            }
            // Any kind of 3 or more lands here: third must be the handler, first the HapticManager
            // and second the SoundManager.
            default: {
                Function0 handle = (Function0) third;
                HapticManager haptics = (HapticManager) first;
                SoundManager sound = (SoundManager) second;
                return PracticeScreenKt.practiceHeaderClick(haptics, sound, handle);
            }
        }
    }
}
