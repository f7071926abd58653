/*
 * Pairs a question's index with its winner, which may be null.
 */
package com.cylevik.matchiq.app.ui.viewmodel

data class QuestionWinner(
    val questionIndex: Int,
    val winner: String?
)
