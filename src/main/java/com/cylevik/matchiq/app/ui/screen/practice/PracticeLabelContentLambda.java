/*
 * Composable content callback that pairs one value with a count. Kind 0 renders an answer
 * explanation card from a String, and any other kind renders a loading fact for a
 * QuestionCategory, each with the Composer and int passed to invoke().
 */
package com.cylevik.matchiq.app.ui.screen.practice;

import androidx.compose.runtime.Composer;

import com.cylevik.matchiq.app.data.model.QuestionCategory;

import kotlin.jvm.functions.Function2;

public final class PracticeLabelContentLambda implements Function2 {
    // Selects which body invoke() runs.
    public final int kind;
    /**
     * A String for kind 0 and a QuestionCategory otherwise; a mismatch fails at the cast.
     */
    public final Object target;
    public final int count;

    /**
     * Takes count first, then kind, then target.
     */
    public PracticeLabelContentLambda(int count, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.count = count;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        int count = this.count;
        switch (kind) {
            case 0: {
                String text = (String) target;
                return PracticeScreenKt.answerExplanationCard(text, count, composer, intValue);
            }
            default: {
                QuestionCategory category = (QuestionCategory) target;
                return PracticeScreenKt.practiceLoadingFact(category, count, composer, intValue);
            }
        }
    }
}
