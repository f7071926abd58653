/*
 * Captures an enabled flag, the results list and the userAnswers int. invoke passes them with a
 * Composer and an Integer to invokeQuestionResultDots to recompose the question result dots.
 */
package com.cylevik.matchiq.app.ui.components.quizBattleScreen;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class QuestionResultDotsLambda implements Function2 {
    public final boolean enabled;
    public final List results;
    public final int userAnswers;

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        return QuestionResultDotsKt.invokeQuestionResultDots(this.enabled, this.results, this.userAnswers, (Composer) obj0, (Integer) obj1);
    }

    /**
     * The int comes first here but last in the call to invokeQuestionResultDots.
     */
    public QuestionResultDotsLambda(int userAnswers, List results, boolean enabled) {
        this.enabled = enabled;
        this.results = results;
        this.userAnswers = userAnswers;
    }
}
