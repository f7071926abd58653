/*
 * Type token that lets Firebase read a node as a string-keyed map.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.database.GenericTypeIndicator

class MatchmakingRepositoryPlayerTypeIndicator : GenericTypeIndicator<Map<String, Any>>()
