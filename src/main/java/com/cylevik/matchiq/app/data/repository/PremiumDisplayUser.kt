/*
 * Pairs a username with an avatar name as a plain data value.
 */
package com.cylevik.matchiq.app.data.repository

data class PremiumDisplayUser(val username: String, val avatarName: String)
