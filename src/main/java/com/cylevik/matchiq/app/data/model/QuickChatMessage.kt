package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

/**
 * Quick chat message model
 */
data class QuickChatMessage(
    @PropertyName("id") val id: String = "",
    @PropertyName("text") val text: String = "",
    @PropertyName("category") val category: QuickChatCategory = QuickChatCategory.GENERAL,
    @PropertyName("isActive") val isActive: Boolean = true,
    @PropertyName("usageCount") val usageCount: Int = 0
)
