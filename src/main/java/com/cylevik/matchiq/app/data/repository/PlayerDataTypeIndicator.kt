package com.cylevik.matchiq.app.data.repository

import com.google.firebase.database.GenericTypeIndicator

/**
 * Helper class for Firebase type safety
 */
class PlayerDataTypeIndicator : GenericTypeIndicator<Map<String, Any?>>()
