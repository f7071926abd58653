package com.cylevik.matchiq.app.data.bot

import com.cylevik.matchiq.app.data.model.User

import o5.a_2

/**
 * Subclassing keeps List<User> in the generic superclass signature at runtime.
 */
internal class UserListTypeToken : a_2<List<User>>()
