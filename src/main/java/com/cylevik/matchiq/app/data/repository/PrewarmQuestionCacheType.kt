/*
 * Gson type token that keeps the generic List<Question> type available at runtime.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.gson.reflect.TypeToken
import com.cylevik.matchiq.app.data.model.Question

internal class PrewarmQuestionCacheType : TypeToken<List<Question>>()
