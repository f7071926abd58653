package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

/**
 * Player's answer for a specific question
 */
data class PlayerAnswer(
    @PropertyName("questionId")
    val questionId: String = "",
    
    @PropertyName("selectedAnswerIndex")
    val selectedAnswerIndex: Int = -1, // -1 if not answered
    
    @PropertyName("isCorrect")
    val isCorrect: Boolean = false,
    
    @PropertyName("timeToAnswer")
    val timeToAnswer: Long = 0L, // milliseconds
    
    @PropertyName("points")
    val points: Int = 0,
    
    @PropertyName("answeredAt")
    val answeredAt: Long = System.currentTimeMillis()
)
