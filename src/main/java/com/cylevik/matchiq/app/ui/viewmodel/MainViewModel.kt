/*
 * Turns connectivity updates from NetworkMonitor into UI state exposed as read-only StateFlows: a
 * network dialog flag, a loading flag and a transient retry message. The init collector caches the
 * latest status and schedules or clears the dialog. startLoading then decides from that cached
 * status whether to show the retry message or a short loading pulse.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.util.NetworkMonitor
import com.cylevik.matchiq.app.util.NetworkStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MainViewModel(networkMonitor: NetworkMonitor) : ViewModel() {

    private val _showNetworkDialog = MutableStateFlow(false)
    val showNetworkDialog: StateFlow<Boolean> = _showNetworkDialog.asStateFlow()
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    private val _retryMessage = MutableStateFlow<String?>(null)
    val retryMessage: StateFlow<String?> = _retryMessage.asStateFlow()
    private var networkJob: Job? = null

    private var shouldDelayLoading = false

    /**
     * Starts as Unavailable, so a startLoading call before the monitor's first emission shows the
     * retry message instead of loading.
     */
    private var currentNetworkStatus: NetworkStatus = NetworkStatus.Unavailable

    init {
        viewModelScope.launch {
            networkMonitor.networkStatus.collect { status ->
                currentNetworkStatus = status
                // Cancelling first means a drop that recovers within ten seconds never shows the
                // dialog, and each repeated Unavailable emission restarts the full wait.
                networkJob?.cancel()

                if (status == NetworkStatus.Unavailable) {
                    // Show the network dialog only if the connection stays down for a while
                    networkJob = launch {
                        delay(10_000)
                        // If loading is true when the ten seconds end, the dialog is skipped for
                        // this outage until another Unavailable emission schedules a new check.
                        if (!_isLoading.value) {
                            _showNetworkDialog.value = true
                        }
                    }
                } else {
                    _showNetworkDialog.value = false
                    if (_isLoading.value) _isLoading.value = false
                }
            }
        }
    }

    fun startLoading() {
        viewModelScope.launch {
            val hasRealConnection = currentNetworkStatus != NetworkStatus.Unavailable
            if (!hasRealConnection) {
                _retryMessage.value = "Still no connection detected"
                delay(2500)
                _retryMessage.value = null
            } else {
                _showNetworkDialog.value = false
                _isLoading.value = true
                // The two-second pulse can end early, because an available status emitted
                // meanwhile sets loading back to false in the collector.
                delay(2000)
                _isLoading.value = false
            }
        }
    }
}
