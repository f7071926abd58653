/*
 * Keeps the translation settings and progress in one StateFlow and drives a repository that
 * initializes a language, translates text and stores preferences. On creation it loads premium
 * status and the locally stored language and enabled flag, falling back to the repository's stored
 * preference when the local data gives no usable language. Enabling calls the repository to
 * initialize the language, and only on success saves the language locally and through the
 * repository before marking translation ready. The translate methods return their input unchanged
 * unless both the enabled and ready flags are set.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylevik.matchiq.app.data.local.getTranslationEnabledFlow
import com.cylevik.matchiq.app.data.local.getTranslationLanguageFlow
import com.cylevik.matchiq.app.data.local.saveTranslationEnabled
import com.cylevik.matchiq.app.data.local.saveTranslationLanguage
import com.cylevik.matchiq.app.data.repository.TranslationRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

class TranslationViewModel(
    private val repository: TranslationRepository,
    private val context: Context
) : ViewModel() {
    /**
     * Every update copies the current value, so any field not named in a copy keeps its previous
     * value.
     */
    private val _state = MutableStateFlow(TranslationState())
    val state: StateFlow<TranslationState> = _state.asStateFlow()

    companion object {
        private const val TAG = "TranslationViewModel"
    }

    init {
        checkPremiumStatus()
        loadUserLanguagePreferenceFromLocal()
    }

    /**
     * Any exception leaves isPremiumUser at its current value, which starts from the
     * TranslationState default.
     */
    private fun checkPremiumStatus() {
        viewModelScope.launch {
            try {
                val isPremium = repository.isPremiumUser()
                _state.value = _state.value.copy(isPremiumUser = isPremium)

            } catch (e: Exception) {

            }
        }
    }

    /**
     * Only reached as a fallback from the local load; a null code leaves the state untouched, and
     * autoInit=true keeps a failed initialization from showing an error.
     */
    private fun loadUserLanguagePreference() {
        viewModelScope.launch {
            try {
                val languageCode = repository.getUserLanguagePreference()
                if (languageCode != null) {

                    // Auto-enable with the user's language
                    enableTranslation(languageCode,autoInit=true)
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Three cases: code "es" with enabled true sets the state and re-initializes "es"; enabled
     * false records the code but stays disabled without initializing; a null code with enabled
     * true, or any read failure, falls back to the repository preference.
     */
    private fun loadUserLanguagePreferenceFromLocal() {
        viewModelScope.launch {
            try {
                val languageCode = getTranslationLanguageFlow(context).first()
                val isEnabled = getTranslationEnabledFlow(context).first()

                if (languageCode != null && isEnabled) {
                    _state.value = _state.value.copy(isEnabled=isEnabled,selectedLanguage=languageCode)
                    enableTranslation(languageCode,autoInit=true)
                } else if (!isEnabled) {

                    _state.value = _state.value.copy(isEnabled=false,selectedLanguage=languageCode)
                } else {

                    loadUserLanguagePreference()
                }
            } catch (e: Exception) {
                loadUserLanguagePreference()
            }
        }
    }

    fun clearError() {
        _state.value = _state.value.copy(errorMessage = null)
    }

    /**
     * Returns without any state change if isPremiumUser is false when the coroutine runs. With
     * autoInit the spinner flag stays false and a failure keeps isEnabled as it was; a
     * user-started failure turns isEnabled off and sets a message.
     */
    fun enableTranslation(languageCode: String,autoInit:Boolean=false) {
        viewModelScope.launch {
            try {
                if (!_state.value.isPremiumUser) {

                    return@launch
                }

                _state.value = _state.value.copy(
                    isInitializing = !autoInit,
                    errorMessage = null
                )

                val result = repository.initializeTranslation(languageCode)

                // Saving happens before the state update, so translationReady only becomes true
                // after the preference writes finish without throwing.
                result.fold(
                    onSuccess = {
                        saveTranslationLanguage(context, languageCode)
                        saveTranslationEnabled(context, true)
                        repository.saveLanguagePreference(languageCode)

                        _state.value = _state.value.copy(
                            isEnabled = true,
                            selectedLanguage = languageCode,
                            isInitializing = false,
                            errorMessage = null,
                            translationReady = true
                        )
                    },
                    onFailure = { error ->

                        if (autoInit) {

                            _state.value = _state.value.copy(
                                isInitializing = false,
                                translationReady = false
                            )
                        } else {

                            _state.value = _state.value.copy(
                                isEnabled = false,
                                isInitializing = false,
                                errorMessage = "Failed to download language pack. Check WiFi connection.",
                                translationReady = false
                            )
                        }
                    }
                )
            } catch (e: Exception) {

                // Covers exceptions from the repository or the save calls; isEnabled and
                // translationReady are left as they were.
                _state.value = _state.value.copy(
                    isInitializing = false,
                    errorMessage = "An error occurred: ${e.message}"
                )
                Log.e(TAG, "Exception enabling translation", e)
            }
        }
    }

    /**
     * A stored code that differs from the current one is enabled as a user action, so failures
     * show an error; a matching code only reassigns it, and a null code changes nothing.
     */
    fun reloadLanguageFromSettings() {
        viewModelScope.launch {
            try {
                val languageCode = getTranslationLanguageFlow(context).first()

                if (languageCode != null && languageCode != _state.value.selectedLanguage) {

                    enableTranslation(languageCode,autoInit=false)
                } else if (languageCode != null) {
                    _state.value = _state.value.copy(selectedLanguage = languageCode)
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Only the enabled flag is written; the stored language and selectedLanguage remain, so a
     * later reload can reuse them.
     */
    fun disableTranslation() {
        viewModelScope.launch {
            try {

                saveTranslationEnabled(context, false)

                _state.value = _state.value.copy(
                    isEnabled = false,
                    errorMessage = null,
                    translationReady = false
                )
            } catch (e: Exception) {

            }
        }
    }

    fun refreshPremiumStatus() {
        checkPremiumStatus()
    }

    /**
     * Any failure, whether a failed Result or an exception, yields the original text.
     * isTranslating is a single flag, so with overlapping calls the first to finish clears it.
     */
    suspend fun translateText(text: String): String {


        // IMPORTANT: Check both isEnabled and translationReady flags
        if (!_state.value.isEnabled || !_state.value.translationReady) {

            return text
        }

        return try {
            _state.value = _state.value.copy(isTranslating = true)
            val result = repository.translate(text)
            _state.value = _state.value.copy(isTranslating = false)

            result.getOrElse { text }
        } catch (e: Exception) {

            _state.value = _state.value.copy(isTranslating = false)
            text
        }
    }

    /**
     * Translates the whole list in one repository call; on failure the entire original list is
     * returned, not a partial result.
     */
    suspend fun translateList(list: List<String>): List<String> {


        if (!_state.value.isEnabled || !_state.value.translationReady) {

            return list
        }

        return try {
            _state.value = _state.value.copy(isTranslating = true)

            val result = repository.translateList(list)

            _state.value = _state.value.copy(isTranslating = false)

            result.getOrElse {
                list
            }
        } catch (e: Exception) {
            _state.value = _state.value.copy(isTranslating = false)
            list
        }
    }

    /**
     * Lets the repository release its translation resources when the view model's scope ends.
     */
    override fun onCleared() {
        super.onCleared()
        repository.closeTranslation()
    }
}
