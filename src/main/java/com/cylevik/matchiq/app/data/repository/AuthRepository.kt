package com.cylevik.matchiq.app.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.cylevik.matchiq.app.data.local.CacheManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

/**
 * Firebase Authentication for the app: Google and e-mail sign-in, sign-up, verification and reset
 * mails, and sign-out (which also clears the user caches). Profiles in Firestore are created by
 * the callers once the auth state reports a user.
 */
class AuthRepository(
    private val firebaseAuth: FirebaseAuth,
    private val userRepository: UserRepository,
    private val firestore: FirebaseFirestore,
    private val cacheManager: CacheManager
) {

    /**
     * The signed-in user, or null when nobody is signed in. Same value as getCurrentUser().
     */
    val currentUser: FirebaseUser?
        @JvmName("currentUserOrNull") get() = firebaseAuth.currentUser

    fun getCurrentUser(): FirebaseUser? = firebaseAuth.currentUser

    fun getCurrentUserId(): String? = firebaseAuth.currentUser?.uid

    /**
     * Emits the current user as soon as it is collected, then again after every sign-in and
     * sign-out (null when signed out). The listener is removed when collection stops.
     */
    fun getAuthStateFlow(): Flow<FirebaseUser?> = callbackFlow {
        val listener = FirebaseAuth.AuthStateListener { auth ->
            trySend(auth.currentUser)
        }
        firebaseAuth.addAuthStateListener(listener)
        awaitClose { firebaseAuth.removeAuthStateListener(listener) }
    }

    /**
     * Signs in with the ID token from Google's credential. A first sign-in creates the account.
     */
    suspend fun firebaseAuthWithGoogle(idToken: String): Result<FirebaseUser> {
        return try {
            val credential = GoogleAuthProvider.getCredential(idToken, null)
            val user = firebaseAuth.signInWithCredential(credential).await().user
                ?: return Result.failure(Exception("Sign in with Firebase failed"))
            Result.success(user)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The providers already registered for this e-mail ("password", "google.com"); empty when no
     * account uses it.
     */
    suspend fun checkExistingAccountMethods(email: String): Result<List<String>> {
        return try {
            val result = firebaseAuth.fetchSignInMethodsForEmail(email).await()
            Result.success(result.signInMethods ?: emptyList())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Creates an e-mail/password account and signs it in. The exception message is kept as the
     * service gives it, since callers match on its wording.
     */
    suspend fun registerWithEmail(email: String, password: String): Result<FirebaseUser> {
        return try {
            val user = firebaseAuth.createUserWithEmailAndPassword(email, password).await().user
                ?: return Result.failure(Exception("Registration failed. Please try again."))
            Result.success(user)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun signInWithEmail(email: String, password: String): Result<FirebaseUser> {
        return try {
            val user = firebaseAuth.signInWithEmailAndPassword(email, password).await().user
                ?: return Result.failure(Exception("Sign in failed. Please try again."))
            Result.success(user)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Sends a verification mail to the signed-in user.
     */
    suspend fun sendEmailVerification(): Result<Unit> {
        return try {
            val user = firebaseAuth.currentUser
                ?: return Result.failure(Exception("No signed-in user"))
            user.sendEmailVerification().await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun sendPasswordResetEmail(email: String): Result<Unit> {
        return try {
            firebaseAuth.sendPasswordResetEmail(email).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Refreshes the signed-in user's account data (e.g. its verified flag). Failures are thrown
     * to the caller.
     */
    suspend fun reloadUser() {
        firebaseAuth.currentUser?.reload()?.await()
    }

    /**
     * Whether the signed-in user has verified the e-mail; false when signed out. Call reloadUser()
     * first for a fresh answer.
     */
    fun isEmailVerified(): Boolean = firebaseAuth.currentUser?.isEmailVerified == true

    /**
     * Clears the user caches (friends, match history, Daily Solo, stored user data), then signs
     * out, which tells every auth state listener.
     */
    suspend fun signOut() {
        cacheManager.clearAllUserCaches()
        firebaseAuth.signOut()
    }
}
