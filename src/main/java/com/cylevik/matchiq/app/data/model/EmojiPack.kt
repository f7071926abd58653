package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

/**
 * Data class for emoji packs.
 * Each pack contains a collection of emojis.
 */
data class EmojiPack(
    @PropertyName("id")
    val id: String = "",
    
    @PropertyName("name")
    val name: String = "",
    
    @PropertyName("emojis")
    val emojis: List<String> = emptyList(),
    
    @PropertyName("isDefault")
    val isDefault: Boolean = false,
    
    @PropertyName("isUnlocked")
    val isUnlocked: Boolean = true,
    
    @PropertyName("unlockLevel")
    val unlockLevel: Int = 1,
    
    @PropertyName("category")
    val category: String = "General"
)
