package com.cylevik.matchiq.app.data.repository

import com.google.firebase.database.GenericTypeIndicator

// Type token for reading a queue entry as a raw map
class PlayerMapType : GenericTypeIndicator<Map<String, Any>>()
