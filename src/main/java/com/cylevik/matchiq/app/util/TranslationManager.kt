/*
 * Wraps an ML Kit on-device translator from English into one target language behind suspending
 * calls. initializeTranslator must run before translateText. It reuses the client when the
 * language matches; otherwise it closes the old client, builds a new one and suspends until the
 * model download succeeds or fails. translateText and translateList turn each Task callback into a
 * resumed or failed continuation. close releases the client and resets the shared state.
 */
package com.cylevik.matchiq.app.util

import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

class TranslationManager {
    private var translator: Translator? = null
    private var currentTargetLanguage: String? = null

    suspend fun initializeTranslator(targetLanguageCode: String): Boolean = suspendCancellableCoroutine { continuation ->
        try {
            if (currentTargetLanguage == targetLanguageCode && translator != null) {
                continuation.resume(true)
                return@suspendCancellableCoroutine
            }
            
            // The previous language's client is closed before being replaced, so its resources are
            // released.
            translator?.close()
            
            val options = TranslatorOptions.Builder()
                .setSourceLanguage(TranslateLanguage.ENGLISH)
                .setTargetLanguage(targetLanguageCode)
                .build()
            
            translator = Translation.getClient(options)
            // The language is recorded before the model download finishes, so a later call with
            // the same code returns true without waiting for this download; a failed download clears it.
            currentTargetLanguage = targetLanguageCode

            // No requirements are set on the builder, so the download is not limited to particular
            // conditions such as Wi-Fi.
            val conditions = DownloadConditions.Builder().build()
            translator?.downloadModelIfNeeded(conditions)
                ?.addOnSuccessListener {
                    continuation.resume(true)
                }
                ?.addOnFailureListener { exception ->
                    if (currentTargetLanguage == targetLanguageCode) currentTargetLanguage = null
                    continuation.resumeWithException(exception)
                }
        } catch (e: Exception) {
            // Exceptions thrown while building the options or client become failures of this
            // suspend call.
            continuation.resumeWithException(e)
        }
    }

    suspend fun translateText(text: String): String = suspendCancellableCoroutine { continuation ->
        if (text.isBlank()) {
            // Blank input is returned unchanged.
            continuation.resume(text)
        } else {
            // If translator is null, the safe calls yield null and the elvis branch fails the call
            // instead of leaving it suspended forever.
            translator?.translate(text)
                ?.addOnSuccessListener { translatedText ->
                    continuation.resume(translatedText)
                }
                ?.addOnFailureListener { exception ->
                    continuation.resumeWithException(exception)
                }
                ?: continuation.resumeWithException(IllegalStateException("Translator not initialized. Call initializeTranslator() first."))
        }
    }
    
    /**
     * Items are translated one after another in list order, and the first failure throws and
     * discards all remaining results.
     */
    suspend fun translateList(items: List<String>): List<String> = items.map { translateText(it) }

    fun close() {
        translator?.close()
        translator = null
        currentTargetLanguage = null
    }

    fun getCurrentLanguage(): String? = currentTargetLanguage
    /**
     * Can be true while the model download is still running, because the language is recorded
     * before that download finishes.
     */
    fun isReady(): Boolean = translator != null && currentTargetLanguage != null

    companion object { private const val TAG = "TranslationManager"
    }
}
