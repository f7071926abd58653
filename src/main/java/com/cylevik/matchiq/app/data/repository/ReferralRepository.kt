/*
 * Turns the install referrer client's callback API into a single suspending call that returns the
 * install referrer string, or null when none can be read. Each call builds its own client,
 * registers cleanup for cancellation, then starts the connection. The listener resumes the
 * coroutine once with the result and always closes the connection afterwards. A failed setup, a
 * blank value, an error while reading or a service disconnect all produce null rather than an
 * exception.
 */
package com.cylevik.matchiq.app.data.repository

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class ReferralRepository(
    private val context: Context
) {
    suspend fun getInstallReferrer(): String? = suspendCancellableCoroutine { continuation ->
        val referrerClient = InstallReferrerClient.newBuilder(context).build()

        // If the caller cancels first, the connection is closed here, but only when it finished
        // connecting.
        continuation.invokeOnCancellation {
            try {
                if (referrerClient.isReady) {
                    referrerClient.endConnection()
                }
            } catch (e: Exception) {
                // ignore
            }
        }

        val listener = object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                try {
                    var referrer: String? = null
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            // The !! turns a null referrer into an exception, which the catch
                            // below maps to null.
                            val value = referrerClient.installReferrer.installReferrer!!
                            if (value.isNotBlank()) {
                                referrer = value
                            }
                        } catch (e: Exception) {
                            referrer = null
                        }
                    }
                    try {
                        // The isActive guard skips resuming when cancellation or the disconnect
                        // callback already completed the coroutine.
                        if (continuation.isActive) {
                            continuation.resume(referrer)
                        }
                    } catch (e: Exception) {
                        if (continuation.isActive) {
                            continuation.resumeWithException(e)
                        }
                    }
                } finally {
                    // Runs whether or not the resume succeeded, so each finished setup releases
                    // its connection.
                    try {
                        if (referrerClient.isReady) {
                            referrerClient.endConnection()
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                }
            }

            // A disconnect that arrives before setup finishes ends the wait with null.
            override fun onInstallReferrerServiceDisconnected() {
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
        }

        // The coroutine stays suspended until a listener callback resumes it or the caller
        // cancels.
        referrerClient.startConnection(listener)
    }
}
