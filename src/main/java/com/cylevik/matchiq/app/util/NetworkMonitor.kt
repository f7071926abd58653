/*
 * Turns connectivity callbacks into a cold Flow: each collector first gets the current state, then
 * updates from the default-network callback, and repeated equal values are dropped. Collecting
 * registers the callback, and cancelling the collection unregisters it.
 */
package com.cylevik.matchiq.app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class NetworkMonitor(private val context: Context) {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val networkStatus: Flow<NetworkStatus> = callbackFlow {

        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // trySend does not suspend on the callback thread; if the channel is full or
                // closed, the event is dropped.
                this@callbackFlow.trySend(NetworkStatus.Available)
            }

            override fun onLost(network: Network) {
                this@callbackFlow.trySend(NetworkStatus.Unavailable)
            }

            override fun onUnavailable() {
                this@callbackFlow.trySend(NetworkStatus.Unavailable)
            }
        }

        // The flow is seeded before the callback is registered, so a collector gets a value even
        // if no callback fires. An Available that registration may then report again is removed by
        // distinctUntilChanged.
        val activeNetwork = connectivityManager.activeNetwork
        if (activeNetwork != null) {
            trySend(NetworkStatus.Available)
        } else {
            trySend(NetworkStatus.Unavailable)
        }

        connectivityManager.registerDefaultNetworkCallback(callback)

        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
