/*
 * Tracks the app's sign-in session and exposes it as state flows for the UI: auth status, the user
 * profile, badge counts and email-verification progress. A Firebase auth state listener registered
 * at construction is the one path that reacts to session changes. On sign-in it loads or creates
 * the profile, marks the session authenticated and starts watching friend requests; on sign-out it
 * resets every count. Public actions such as email registration, email or Google sign-in and
 * sign-out mostly set Loading or an error. On success they leave it to the listener to publish the
 * signed-in or signed-out result.
 */
package com.cylevik.matchiq.app.ui.viewmodel

import android.app.Activity
import android.util.Log
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.database.FirebaseDatabase
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.data.model.User
import com.cylevik.matchiq.app.data.repository.AchievementRepository
import com.cylevik.matchiq.app.data.repository.AuthRepository
import com.cylevik.matchiq.app.data.repository.FriendsRepository
import com.cylevik.matchiq.app.data.repository.LocalDataRepository
import com.cylevik.matchiq.app.data.repository.UserRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.util.UUID

/**
 * The repositories and the FirebaseAuth instance are injected; the database reference used on
 * sign-out is taken from FirebaseDatabase.getInstance() directly.
 */
class AuthViewModel(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val friendsRepository: FriendsRepository,
    private val firebaseAuth: FirebaseAuth,
    private val achievementRepository: AchievementRepository,
    private val localDataRepository: LocalDataRepository
) : ViewModel() {

    // --- State Flows ---
    private val _authState = MutableStateFlow<AuthState>(AuthState.Loading)
    /**
     * Starts at Loading and stays there until the auth listener's first callback resolves it to
     * Authenticated, Unauthenticated or an error.
     */
    val authState: StateFlow<AuthState> = _authState.asStateFlow()

    private val _user = MutableStateFlow<User?>(null)
    val user: StateFlow<User?> = _user.asStateFlow()

    /**
     * Holds the number of pending friend requests from the latest emission of the requests flow,
     * or 0 when signed out or after a failed emission.
     */
    private val _pendingFriendRequestCount = MutableStateFlow(0)
    val pendingFriendRequestCount: StateFlow<Int> = _pendingFriendRequestCount.asStateFlow()

    // State for tracking new, unnotified achievements.
    private val _newAchievementsCount = MutableStateFlow(0)
    /**
     * Counts achievements that are completed but not yet notified; it is recomputed on each
     * returning sign-in and on refreshUserData.
     */
    val newAchievementsCount: StateFlow<Int> = _newAchievementsCount.asStateFlow()

    /**
     * Starts as true and is overwritten on each sign-in and on each verification check, so it is
     * false only for a known unverified email account.
     */
    private val _emailVerified = MutableStateFlow(true)
    val emailVerified: StateFlow<Boolean> = _emailVerified.asStateFlow()
    /**
     * Seconds left before another verification email may be sent; 0 means resending is allowed.
     */
    private val _resendCooldown = MutableStateFlow(0)
    val resendCooldown: StateFlow<Int> = _resendCooldown.asStateFlow()
    private val _verificationEmailSent = MutableStateFlow(false)
    val verificationEmailSent: StateFlow<Boolean> = _verificationEmailSent.asStateFlow()
    private val _isCheckingVerification = MutableStateFlow(false)
    val isCheckingVerification: StateFlow<Boolean> = _isCheckingVerification.asStateFlow()

    /**
     * Holds the single live friend-request collector so it can be cancelled before a new one
     * starts or on sign-out.
     */
    private var friendRequestsJob: Job? = null
    /**
     * Kept so onCleared can unregister exactly the listener that init added.
     */
    private var authStateListener: FirebaseAuth.AuthStateListener? = null


    // --- Function to get only the count of new, unnotified achievements. ---
    private suspend fun fetchNewAchievementsCount(userId: String) {
        // Failure of the lookup still writes a value, so an old count from a previous user never
        // lingers.
        achievementRepository.getUserAchievements(userId).fold(
            onSuccess = { achievements ->
                // Filter for achievements that are completed but have not been shown to the user.
                val newCount = achievements.count { it.completed && !it.notified }
                _newAchievementsCount.value = newCount
            },
            onFailure = {
                // On failure, assume no new achievements to be safe, so we don't show a wrong notification.
                _newAchievementsCount.value = 0
            }
        )
    }


    /**
     * Runs for every non-null user the auth listener reports, covering both first sign-in, which
     * creates the profile, and returning users, which get their last-login time updated.
     */
    private suspend fun handleUserSignIn(firebaseUser: FirebaseUser) {
        val uid = firebaseUser.uid
        val email = firebaseUser.email
        val isGoogleLinked = firebaseUser.providerData.any { it.providerId == GoogleAuthProvider.PROVIDER_ID }
        // Google accounts with a non-blank display name use that name; otherwise the part of the
        // email before "@" is used, and "user" if there is no email.
        val defaultName = if (isGoogleLinked && !firebaseUser.displayName.isNullOrBlank()) firebaseUser.displayName!! else email?.substringBefore("@") ?: "user"
        // For example, the display name "Ana Lee 7" trims to "Ana Lee 7", lowercases to "ana lee
        // 7", loses its digits to "ana lee " and becomes "ana_lee_". The last step keeps only a–z
        // and underscore, so an email prefix such as "bob.smith99" ends up as "bobsmith". An input
        // that ends up empty falls back to "user".
        val username = defaultName.trim()
            .lowercase()
            .replace(Regex("[0-9]+"), "")
            .replace(Regex("\\s+"), "_")
            .replace(Regex("[^a-z_]+"), "")
            .ifBlank { "user" }

        // Google-linked accounts count as verified regardless of the Firebase flag; email accounts
        // take the flag as it stands at sign-in.
        _emailVerified.value = if (isGoogleLinked) true else firebaseUser.isEmailVerified

        // A successful lookup that returns null means no profile exists yet, and only then is one
        // created; a failed lookup is reported as a connection error and creates nothing.
        userRepository.getUser(uid).fold(
            onSuccess = { existingUser ->
                if (existingUser == null) {
                    // Any referral code stored locally before sign-up is recorded as referredBy on
                    // the new profile.
                    val referralCode = localDataRepository.getPendingReferralCode()

                    // The profile is re-read after creation rather than built locally, so _user
                    // reflects what the repository actually stored.
                    userRepository.createUserProfile(
                        uid = uid,
                        email = email,
                        username = username,
                        avatarId = "default_avatar",
                        isAdmin = false,
                        referredBy = referralCode
                    ).fold(
                        onSuccess = {
                            // Load the freshly created profile; a failure here is reported instead of leaving the user loading.
                            userRepository.getUser(uid).fold(
                                onSuccess = { newUser ->
                                    if (newUser != null) {
                                        // The achievement count is not fetched on this path, so a
                                        // new user keeps whatever value the count already holds, 0
                                        // after a reset.
                                        _user.value = newUser
                                        _authState.value = AuthState.Authenticated
                                        listenForPendingFriendRequests(uid)
                                    } else {
                                        _authState.value = AuthState.Error("Profile created but couldn't be loaded. Please restart the app.")
                                    }
                                },
                                onFailure = { exception ->
                                    _authState.value = AuthState.Error("Profile created but couldn't be loaded: ${exception.message}")
                                }
                            )
                        },
                        onFailure = { exception ->
                            _authState.value = AuthState.Error("Failed to create profile: ${exception.message}. Please try again.")
                        }
                    )
                } else {
                    // The same timestamp is used for the local copy and the repository update, so
                    // both agree.
                    val updatedUser = existingUser.copy(lastLoginAt = System.currentTimeMillis())
                    // The result of updateLastLogin is not checked. The local user and Authenticated
                    // state are published either way.
                    userRepository.updateLastLogin(uid, updatedUser.lastLoginAt)
                    _user.value = updatedUser
                    _authState.value = AuthState.Authenticated
                    listenForPendingFriendRequests(uid)

                    // Fetch the count of new achievements to show a potential notification.
                    fetchNewAchievementsCount(uid)
                }
            },
            onFailure = { exception ->
                _authState.value = AuthState.Error("Connection error: ${exception.message}. Please check your network and try again.")
            }
        )
    }

    /**
     * Cancelling first guarantees at most one collector, so repeated sign-in callbacks do not
     * stack up listeners writing the same count.
     */
    private fun listenForPendingFriendRequests(userId: String) {
        friendRequestsJob?.cancel()
        // Collection runs in viewModelScope until the job is cancelled here, by sign-out or by
        // refreshUserData's null branch, or until the ViewModel is cleared.
        friendRequestsJob = viewModelScope.launch {
            // Collects in viewModelScope until the next call, sign-out or the ViewModel is cleared.
            // A failed emission resets the badge count to 0.
            friendsRepository.getFriendRequestsFlow(userId).collect { result ->
                result.onSuccess { requests ->
                    _pendingFriendRequestCount.value = requests.size
                }
                result.onFailure {
                    _pendingFriendRequestCount.value = 0
                }
            }
        }
    }

    /**
     * Registering in init means the current session, if any, is picked up as soon as the ViewModel
     * exists.
     */
    init {
        setupAuthStateListener()
    }

    private fun setupAuthStateListener() {
        // Firebase calls this on registration and on each sign-in or sign-out; each call launches
        // its own coroutine because handleUserSignIn suspends on repository calls.
        val listener = FirebaseAuth.AuthStateListener { auth ->
            viewModelScope.launch {
                auth.currentUser?.let {
                    handleUserSignIn(it)
                } ?: run {
                    // The null branch is the sign-out reset: status, profile, friend-request job
                    // and both counters are cleared together.
                    _authState.value = AuthState.Unauthenticated
                    _user.value = null
                    friendRequestsJob?.cancel()
                    _pendingFriendRequestCount.value = 0
                    // Reset the count on logout.
                    _newAchievementsCount.value = 0
                }
            }
        }
        authStateListener = listener
        firebaseAuth.addAuthStateListener(listener)
    }

    /**
     * Removing the listener stops Firebase from calling into this ViewModel after it is cleared;
     * viewModelScope's coroutines are cancelled by the ViewModel itself.
     */
    override fun onCleared() {
        authStateListener?.let { firebaseAuth.removeAuthStateListener(it) }
        authStateListener = null
        super.onCleared()
    }

    private fun startResendCooldown() {
        viewModelScope.launch {
            // Emits 61 values, 60 down to 0, one per second, so the final value 0 re-enables
            // resendVerificationEmail about a minute after sending.
            for (i in 60 downTo 0) {
                _resendCooldown.value = i
                delay(1000)
            }
        }
    }

    /**
     * Reloads the Firebase user so the verification flag reflects a link clicked outside the app,
     * then waits 500 ms before reading currentUser.
     */
    fun checkEmailVerificationStatus() {
        viewModelScope.launch {
            _isCheckingVerification.value = true
            try {
                authRepository.reloadUser()
                delay(500)
                val currentUser = firebaseAuth.currentUser
                // A null currentUser is never treated as Google-linked or verified.
                val isGoogle = currentUser?.providerData?.any { it.providerId == GoogleAuthProvider.PROVIDER_ID } == true
                // Google-linked users count as verified without consulting
                // authRepository.isEmailVerified(), matching the rule used at sign-in.
                val verified = currentUser != null && (isGoogle || authRepository.isEmailVerified())
                _emailVerified.value = verified
                if (verified) {
                    _authState.value = AuthState.Authenticated
                } else {
                    _authState.value = AuthState.Error("Email not yet verified. Please check your inbox and click the verification link.")
                }
            } catch (e: Exception) {
                _authState.value = AuthState.Error("Failed to check verification status: ${e.message}")
            } finally {
                // The checking flag is cleared in finally, so it resets on success, on an
                // unverified result and on an exception.
                _isCheckingVerification.value = false
            }
        }
    }

    /**
     * This always sets Unauthenticated, whatever session is actually active; the next auth
     * listener callback or refreshUserData sets the real state again.
     */
    fun clearErrorState() {
        _authState.value = AuthState.Unauthenticated
    }

    /**
     * Re-reads the profile and achievement count for the current Firebase user, or applies the
     * same reset as sign-out when there is none.
     */
    fun refreshUserData() {
        viewModelScope.launch {
            authRepository.getCurrentUser()?.let {
                // coroutineScope waits for both child launches, so the profile reload and the
                // achievement count run concurrently and the outer coroutine ends only after both
                // finish.
                coroutineScope {
                    launch {
                        userRepository.getUser(it.uid).fold(
                            onSuccess = { user ->
                                if (user != null) {
                                    _user.value = user
                                    _authState.value = AuthState.Authenticated
                                } else {
                                    _authState.value = AuthState.Error("Failed to reload user data from Firestore.")
                                }
                            },
                            onFailure = { exception ->
                                _authState.value = AuthState.Error("Error refreshing user data: ${exception.message}")
                            }
                        )
                    }
                    // Also refresh achievement count.
                    launch {
                        fetchNewAchievementsCount(it.uid)
                    }
                }
            } ?: run {
                _authState.value = AuthState.Unauthenticated
                _user.value = null
                friendRequestsJob?.cancel()
                _pendingFriendRequestCount.value = 0
                _newAchievementsCount.value = 0
            }
        }
    }

    /**
     * Registration stops early if the provider lookup fails or lists Google for this email, so an
     * existing Google account is not given a second, password-based path.
     */
    fun registerWithEmail(email: String, password: String) {
        viewModelScope.launch {
            _authState.value = AuthState.Loading

            // Check if the email is already in use with a different provider.
            val existingMethods = authRepository.checkExistingAccountMethods(email)
            if (existingMethods.isSuccess) {
                val methods = existingMethods.getOrNull()
                if (methods?.contains(GoogleAuthProvider.PROVIDER_ID) == true) {
                    _authState.value = AuthState.Error("This email is already registered with Google. Please sign in with Google instead.")
                    return@launch
                }
            } else {
                // If the provider lookup fails, registration stops here and the error is reported.
                _authState.value = AuthState.Error("Registration failed: ${existingMethods.exceptionOrNull()?.message ?: "Please try again."}")
                return@launch
            }

            // Attempt to register the user.
            val result = authRepository.registerWithEmail(email, password)

            // On success only the verification email is sent and the cooldown started;
            // Authenticated is not set here.
            result.fold(
                onSuccess = { firebaseUser ->
                    val emailResult = authRepository.sendEmailVerification()
                    if (emailResult.isSuccess) {
                        _verificationEmailSent.value = true
                        startResendCooldown()
                    }
                    // We explicitly *don't* set the user state to Authenticated here.
                },
                onFailure = { exception ->
                    val errorMessage = when {
                        // Checks run in order and the first match wins. A message containing
                        // "password is invalid" maps to the six-character hint even if it also
                        // mentions the format.
                        exception.message?.contains("email address is already in use") == true -> "An account with this email already exists. Try signing in instead."
                        exception.message?.contains("password is invalid") == true -> "Password must be at least 6 characters."
                        exception.message?.contains("at least 6 characters") == true -> "Password must be at least 6 characters."
                        exception.message?.contains("badly formatted") == true -> "Invalid email format."
                        else -> exception.message ?: "Registration failed. Please try again."
                    }
                    _authState.value = AuthState.Error(errorMessage)
                }
            )
        }
    }

    /**
     * The cooldown check runs before launching, so taps during the 60-second window do nothing.
     */
    fun resendVerificationEmail() {
        if (_resendCooldown.value > 0) {
            return
        }
        viewModelScope.launch {
            val result = authRepository.sendEmailVerification()
            if (result.isSuccess) {
                _verificationEmailSent.value = true
                startResendCooldown()
            }
            // On failure only the error state changes; verificationEmailSent keeps its previous
            // value.
            result.exceptionOrNull()?.let { exception ->
                _authState.value = AuthState.Error("Failed to send verification email: ${exception.message}")
            }
        }
    }

    /**
     * A successful send returns to Unauthenticated, so the UI cannot tell a sent reset email from
     * an ordinary signed-out state by authState alone.
     */
    fun sendPasswordReset(email: String) {
        viewModelScope.launch {
            _authState.value = AuthState.Loading
            val result = authRepository.sendPasswordResetEmail(email)
            result.fold(
                onSuccess = { _authState.value = AuthState.Unauthenticated },
                onFailure = { exception ->
                    val errorMessage = when {
                        exception.message?.contains("no user record") == true -> "No account found with this email"
                        exception.message?.contains("badly formatted") == true -> "Invalid email format"
                        else -> exception.message ?: "Failed to send reset email"
                    }
                    _authState.value = AuthState.Error(errorMessage)
                }
            )
        }
    }

    fun setErrorState(message: String) {
        _authState.value = AuthState.Error(message)
    }

    /**
     * On success authState stays Loading here; the auth listener moves it on once Firebase reports
     * the signed-in user.
     */
    fun signInWithEmail(email: String, password: String) {
        viewModelScope.launch {
            _authState.value = AuthState.Loading
            authRepository.signInWithEmail(email, password).fold(
                onSuccess = { /* The auth state listener will handle the success state */ },
                onFailure = { exception ->
                    val errorMessage = exception.message ?: ""
                    val finalMessage = when {
                        // Matching ignores case. An expired or malformed credential message is
                        // mapped to the same "no account" text as a missing user record.
                        errorMessage.contains("password is invalid", true) -> "Incorrect password. Please try again."
                        (errorMessage.contains("no user record", true) || errorMessage.contains("auth credential is incorrect, malformed or has expired", true)) -> "No account found for this email. Please create an account using Sign Up."
                        errorMessage.contains("badly formatted", true) -> "Invalid email format."
                        else -> "Sign in failed. Please try again."
                    }
                    _authState.value = AuthState.Error(finalMessage)
                }
            )
        }
    }

    /**
     * Asks Credential Manager for a Google ID token and signs in with it. Only accounts already
     * authorised for the app are offered, unless the user is retrying after an error.
     */
    suspend fun signInWithGoogle(
        activity: Activity,
        credentialManager: CredentialManager,
        isRetrying: Boolean
    ) {
        // Any exception from building the request or from Credential Manager, including the user
        // dismissing the picker, ends in the catch below as an error state.
        try {
            val serverClientId = activity.getString(R.string.Web_client_ID)
            // A fresh random nonce is attached to every request.
            val nonce = UUID.randomUUID().toString()

            val googleIdOption = GetGoogleIdOption.Builder()
                .setServerClientId(serverClientId)
                .setNonce(nonce)
                .setFilterByAuthorizedAccounts(!isRetrying)
                .build()

            val request = GetCredentialRequest(listOf(googleIdOption))

            val response = credentialManager.getCredential(activity, request)

            // Only a Google ID token credential, either typed or as a CustomCredential of the
            // Google ID token type, reaches signInWithGoogleToken; anything else becomes an error
            // state.
            when (val credential = response.credential) {
                // Case 1: The library successfully parsed it
                is GoogleIdTokenCredential -> {
                    signInWithGoogleToken(credential.idToken)
                }
                // Case 2: It came back as a generic CustomCredential
                // We verify if it matches the Google ID Token type, then parse it manually.
                is CustomCredential -> {
                    if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                        try {
                            // createFrom parses the credential's data bundle and throws
                            // GoogleIdTokenParsingException if it is not a valid Google ID token.
                            val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                            signInWithGoogleToken(googleIdTokenCredential.idToken)
                        } catch (e: GoogleIdTokenParsingException) {
                            setErrorState("Sign-in failed: Invalid credential format.")
                        }
                    } else {
                        setErrorState("Sign-in failed: Unexpected credential type.")
                    }
                }
                else -> {
                    setErrorState("Sign-in failed: Unexpected credential type.")
                }
            }
        } catch (e: Exception) {
            setErrorState("An error occurred during sign-in: ${e.localizedMessage}")
        }
    }

    /**
     * This launches its own coroutine, so signInWithGoogle returns before the Firebase exchange
     * completes; the outcome arrives through authState.
     */
    fun signInWithGoogleToken(token: String) {
        viewModelScope.launch {
            _authState.value = AuthState.Loading
            authRepository.firebaseAuthWithGoogle(token).fold(
                onSuccess = { /* The auth state listener will handle the success state */ },
                onFailure = { exception ->
                    _authState.value = AuthState.Error(exception.message ?: "Sign in with Firebase failed")
                }
            )
        }
    }

    // A failure while clearing the online status is caught so that
    // `authRepository.signOut()` still executes.
    fun signOut() {
        // The user's entry under online_users is removed before signing out, while the user id is
        // still available.
        viewModelScope.launch {
            try {
                _authState.value = AuthState.Loading
                val currentUser = authRepository.getCurrentUser()
                currentUser?.uid?.let { uid ->
                    try {
                        FirebaseDatabase.getInstance()
                            .getReference("online_users")
                            .child(uid)
                            .removeValue()
                            .await()
                    } catch (e: Exception) {
                        // Log the error but don't stop the sign-out process.
                        Log.e("AuthViewModel", "Error updating online status: ${e.message}")
                    }
                }
                // After sign-out the auth listener's null branch performs the state reset, so none
                // is done here.
                authRepository.signOut()
            } catch (e: Exception) {
                // Catch any other unexpected errors during sign out.
                Log.e("AuthViewModel", "Error during sign out: ${e.message}")
            }
        }
    }
}
