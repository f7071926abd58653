package com.cylevik.matchiq.app.data.model

import com.google.firebase.firestore.PropertyName

/**
 * Per-user chat preferences.
 */
data class ChatSettings(
    @PropertyName("userId")           @JvmField val userId: String           = "",
    @PropertyName("allowEmojis")      @JvmField val allowEmojis: Boolean     = true,
    @PropertyName("allowQuickChat")   @JvmField val allowQuickChat: Boolean  = true,
    @PropertyName("chatSoundEnabled") @JvmField val chatSoundEnabled: Boolean = true
)
