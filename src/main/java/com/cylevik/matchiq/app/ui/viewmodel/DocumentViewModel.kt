/*
 * Downloads a text document from a URL on an IO coroutine and exposes loading, content and error
 * as state flows for the UI. Each fetchDocument call resets all three, makes a blocking OkHttp
 * call, then sets either the body text or an error message, and clears loading in every outcome.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DocumentViewModel : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _markdownContent = MutableStateFlow<String?>(null)
    val markdownContent: StateFlow<String?> = _markdownContent

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage

    private val client = OkHttpClient()

    fun fetchDocument(documentUrl: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Clears earlier results first so a new fetch never shows stale content or errors next
            // to the loading flag.
            _isLoading.value = true
            _errorMessage.value = null
            _markdownContent.value = null

            try {
                val request = Request.Builder()
                    .url(documentUrl)
                    .build()

                val response: Response = client.newCall(request).execute()
                
                if (response.isSuccessful) {
                    _markdownContent.value = response.body?.string()
                } else {
                    _errorMessage.value = "Error: ${response.code} - ${response.message}"
                    response.close()
                }
            } catch (e: Exception) {
                // Network failures and malformed URLs rejected by the request builder end up here.
                _errorMessage.value = "Failed to load document: ${e.localizedMessage}"
            } finally {
                _isLoading.value = false
            }
        }
    }
}
