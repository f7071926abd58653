package com.cylevik.matchiq.app.util.avatars

import androidx.annotation.DrawableRes
import com.cylevik.matchiq.app.AppResources

// Stored avatar names ("m_avatar_3", "f_avatar_7") and the drawables they name.
private val avatarDrawables: Map<String, Int> = mapOf(
    "m_avatar_1" to AppResources.drawable.m_avatar_1,
    "m_avatar_2" to AppResources.drawable.m_avatar_2,
    "m_avatar_3" to AppResources.drawable.m_avatar_3,
    "m_avatar_4" to AppResources.drawable.m_avatar_4,
    "m_avatar_5" to AppResources.drawable.m_avatar_5,
    "m_avatar_6" to AppResources.drawable.m_avatar_6,
    "m_avatar_7" to AppResources.drawable.m_avatar_7,
    "m_avatar_8" to AppResources.drawable.m_avatar_8,
    "m_avatar_9" to AppResources.drawable.m_avatar_9,
    "m_avatar_10" to AppResources.drawable.m_avatar_10,
    "m_avatar_11" to AppResources.drawable.m_avatar_11,
    "m_avatar_12" to AppResources.drawable.m_avatar_12,
    "m_avatar_13" to AppResources.drawable.m_avatar_13,
    "f_avatar_1" to AppResources.drawable.f_avatar_1,
    "f_avatar_2" to AppResources.drawable.f_avatar_2,
    "f_avatar_3" to AppResources.drawable.f_avatar_3,
    "f_avatar_4" to AppResources.drawable.f_avatar_4,
    "f_avatar_5" to AppResources.drawable.f_avatar_5,
    "f_avatar_6" to AppResources.drawable.f_avatar_6,
    "f_avatar_7" to AppResources.drawable.f_avatar_7,
    "f_avatar_8" to AppResources.drawable.f_avatar_8,
    "f_avatar_9" to AppResources.drawable.f_avatar_9,
    "f_avatar_10" to AppResources.drawable.f_avatar_10,
    "f_avatar_11" to AppResources.drawable.f_avatar_11
)

/**
 * Drawable for a stored avatar name. Unknown names, including the default "avatar_1", show the
 * first male avatar.
 */
@DrawableRes
fun avatarDrawableRes(name: String): Int =
    avatarDrawables[name] ?: AppResources.drawable.m_avatar_1

/** Names a new profile may start with, one picked at random. */
fun defaultAvatarList(): List<String> = avatarDrawables.keys.toList()
