/*
 * Holds one question list, built once when the class initializes by passing QuestionSource.load()
 * through QuestionSource.toList, and hands that same list to every caller through the INSTANCE
 * singleton.
 */
package com.cylevik.matchiq.app.data.questions;

import com.cylevik.matchiq.app.data.model.Question;

import source.QuestionSource;

import java.util.List;

public final class FootballQuestionsAll {

    public static final int $stable = 8;

    public static final FootballQuestionsAll INSTANCE = new FootballQuestionsAll();

    private FootballQuestionsAll() {
        // prevent instantiation
    }

    private static final List<Question> questions =
            QuestionSource.toList(QuestionSource.load());

    public final List<Question> getQuestions() {
        return questions;
    }
}
