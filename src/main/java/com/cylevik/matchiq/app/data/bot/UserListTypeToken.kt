/*
 * A TypeToken subclass that captures List<User> so Gson keeps the generic element type.
 */
package com.cylevik.matchiq.app.data.bot

import com.cylevik.matchiq.app.data.model.User

import com.google.gson.reflect.TypeToken

internal class UserListTypeToken : TypeToken<List<User>>()
