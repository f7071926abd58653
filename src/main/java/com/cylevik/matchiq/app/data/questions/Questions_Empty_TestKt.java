/*
 * Exposes a fixed empty question list: getQuestions_Empty_Test returns Kotlin's shared EmptyList
 * instance, so callers get zero questions and cannot add any.
 */
package com.cylevik.matchiq.app.data.questions;

import com.cylevik.matchiq.app.data.model.Question;

import kotlin.collections.EmptyList;

import java.util.List;

public final class Questions_Empty_TestKt {

    private static final List<Question> Questions_Empty_Test =
            EmptyList.INSTANCE;

    public static final List<Question> getQuestions_Empty_Test() {
        return Questions_Empty_Test;
    }
}
