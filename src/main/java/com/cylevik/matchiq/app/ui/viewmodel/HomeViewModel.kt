/*
 * Starts with default flash-sale settings, then on creation fetches and activates remote
 * configuration and copies its four flash-sale values into one state flow. Observers of
 * configState first see the defaults and later the remote values, once that coroutine reaches the
 * update.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.config.RemoteConfigManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel(private val remoteConfigManager: RemoteConfigManager) : ViewModel() {

    private val _configState = MutableStateFlow(HomeConfigState())
    val configState: StateFlow<HomeConfigState> = _configState.asStateFlow()

    init {
        viewModelScope.launch {
            // Runs before the reads below so that they can reflect the newly activated
            // configuration.
            remoteConfigManager.fetchAndActivate()
            updateRemoteConfigValues()
        }
    }

    private fun updateRemoteConfigValues() {
        _configState.update { currentState ->
            currentState.copy(
                flashSaleEnabled = remoteConfigManager.isHomeFlashSaleEnabled(),
                flashSaleTitle = remoteConfigManager.getHomeFlashSaleTitle(),
                flashSaleDescription = remoteConfigManager.getHomeFlashSaleDescription(),
                flashSaleButtonText = remoteConfigManager.getHomeFlashSaleButtonText()
            )
        }
    }
}
