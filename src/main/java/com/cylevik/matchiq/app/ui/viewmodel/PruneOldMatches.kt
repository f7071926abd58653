/*
 * Starts the pruneMatchHistory callable without waiting for its result; both outcomes are ignored
 * and the function returns Unit at once.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.HttpsCallableResult

internal suspend fun pruneOldMatches(): Any? {
    try {
        FirebaseFunctions.getInstance().getHttpsCallable("pruneMatchHistory").call()
            .addOnSuccessListener { _: HttpsCallableResult -> }
            .addOnFailureListener { _: Exception -> }
    } catch (e: Exception) {
    }
    return Unit
}
