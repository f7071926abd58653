/*
 * Wraps a TranslationManager and the signed-in user's document in the Firestore "users"
 * collection. The translation calls turn thrown exceptions into a failed Result. The preference
 * and premium reads return null or false when no user is signed in or the read throws. Saving and
 * clearing the preference return silently when there is no user, but let Firestore errors reach
 * the caller.
 */
package com.cylevik.matchiq.app.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.cylevik.matchiq.app.util.TranslationManager
import kotlinx.coroutines.tasks.await

class TranslationRepository(
    private val firestore: FirebaseFirestore,
    private val auth: FirebaseAuth
) {
    /**
     * Each repository creates and holds its own manager, and every translation, language,
     * readiness and close call here goes through it.
     */
    private val translationManager = TranslationManager()
    
    companion object {
        private const val TAG = "TranslationRepository"
    }
    
    // Initialize translation when needed
    suspend fun initializeTranslation(targetLanguage: String): Result<Boolean> {
        return try {
            // The manager's Boolean passes through unchanged, so false still yields
            // Result.success(false); only a thrown exception becomes a failure.
            val success = translationManager.initializeTranslator(targetLanguage)
            Result.success(success)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    // Translate text
    suspend fun translate(text: String): Result<String> {
        return try {
            val translatedText = translationManager.translateText(text)
            Result.success(translatedText)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    // Translate a list of strings
    suspend fun translateList(items: List<String>): Result<List<String>> {
        return try {
            val translatedItems = translationManager.translateList(items)
            Result.success(translatedItems)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    // Save user language preference to Firestore
    suspend fun saveLanguagePreference(languageCode: String) {
        val user = auth.currentUser ?: return
        val userId = user.uid ?: return
        
        // Firestore's update only changes an existing document, so a missing user document makes
        // await throw, and nothing here catches it.
        firestore.collection("users").document(userId)
            .update("preferredLanguage", languageCode)
            .await()
    }
    
    // Get user language preference from Firestore
    suspend fun getUserLanguagePreference(): String? {
        return try {
            // This early return leaves the function directly with null and never reaches the
            // catch.
            val user = auth.currentUser ?: return null
            val userId = user.uid ?: return null
            
            val document = firestore.collection("users").document(userId).get().await()
            
            document.getString("preferredLanguage")
        } catch (e: Exception) {
            null
        }
    }
    
    // Clear language preference
    suspend fun clearLanguagePreference() {
        val user = auth.currentUser ?: return
        val userId = user.uid ?: return
        
        // Writing null keeps preferredLanguage as a null-valued field instead of deleting it, so
        // getUserLanguagePreference then returns null.
        firestore.collection("users").document(userId)
            .update("preferredLanguage", null)
            .await()
    }
    
    // Check if user has premium status
    suspend fun isPremiumUser(): Boolean {
        return try {
            val user = auth.currentUser ?: return false
            val userId = user.uid ?: return false
            
            val document = firestore.collection("users").document(userId).get().await()
            
            // A missing field gives false, and any exception during the read also ends in false
            // through the catch.
            document.getBoolean("isPremium") ?: false
        } catch (e: Exception) {
            false
        }
    }
    
    // Get current language
    fun getCurrentLanguage(): String? {
        return translationManager.getCurrentLanguage()
    }
    
    // Check if translation is ready
    fun isTranslationReady(): Boolean {
        return translationManager.isReady()
    }
    
    // Clean up resources
    fun closeTranslation() {
        translationManager.close()
    }
}
