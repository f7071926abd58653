/*
 * Drives the account flows through the app's real screens: onboarding and welcome, email sign-up
 * and sign-in, Google sign-in, password reset, email verification from the profile banner, and
 * logout from settings. openWelcome clears onboarding if it shows, openEmailScreen starts from
 * there, and type and press fill a field or tap a button and let the clocks settle. Each test then
 * waits on the route or on text shown, and checks the signed-in user, the mails recorded in
 * auth.sentEmails, and the users documents in Firestore.
 */
package com.cylevik.matchiq.app.jobs

import android.content.Context
import android.util.Base64
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.cylevik.matchiq.app.AppTest
import com.cylevik.matchiq.app.data.local.markOnboardingSeen
import com.cylevik.matchiq.app.ui.viewmodel.AuthState
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * Runs on a phone-sized 411x891dp screen instead of Robolectric's default size.
 */
@Config(qualifiers = "w411dp-h891dp")
class AccountTest : AppTest() {
    /**
     * Read again on each use, so it is always the application of the test now running.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Narrows the base helper to substring matching, so a message is found inside a longer text
     * node; the two-argument base form can still be called directly.
     */
    private fun shows(text: String) = shows(text, substring = true)

    private fun openWelcome() {
        launch()
        // Either screen can come first, depending on whether onboarding has already been marked
        // seen in local storage, so both routes are accepted here.
        waitUntil { route == "onboarding" || route == "welcome" }
        if (route == "onboarding") {
            compose.onNodeWithText("Next").performClick()
            // Lets the pager finish moving to its last page, so the "Get Started" button exists
            // before it is looked up.
            settle()
            compose.onNodeWithText("Get Started").performClick()
        }
        waitUntil { route == "welcome" }
    }

    /**
     * With signIn set, the same screen is switched from its create-account form to its sign-in
     * form.
     */
    private fun openEmailScreen(signIn: Boolean = false) {
        openWelcome()
        compose.onNodeWithText("Continue with Email").performClick()
        waitUntil { route == "emailpassword" }
        if (signIn) {
            compose.onNodeWithText("Switch to Sign In").performClick()
            settle()
        }
    }

    /**
     * hasSetTextAction limits the match to the editable field carrying this label, not a title or
     * button with the same text; onNode fails if more than one node matches.
     */
    private fun type(label: String, value: String) =
        compose.onNode(hasText(label) and hasSetTextAction()).performTextInput(value)

    /**
     * hasClickAction picks the button even where the same words also appear as plain text, and
     * settle lets the tap's work and navigation run before the next step.
     */
    private fun press(label: String) {
        compose.onNode(hasText(label) and hasClickAction()).performClick()
        settle()
    }

    /**
     * Fills the create-account form with the same password typed twice, so the confirmation always
     * matches.
     */
    private fun signUpOnScreen(email: String, password: String) {
        openEmailScreen()
        type("Email", email)
        type("Password", password)
        type("Confirm Password", password)
        press("Create Account")
    }

    /**
     * Fills the sign-in form, which has no confirmation field.
     */
    private fun signInOnScreen(email: String, password: String) {
        openEmailScreen(signIn = true)
        type("Email", email)
        type("Password", password)
        press("Sign In")
    }

    /** An account that exists but is signed out, as after an earlier session. */
    private fun existingAccount(email: String, password: String = "secret123"): String =
        signUp(email, password).also { auth.signOut() }

    /**
     * Fetches the document again on each call, so waits that poll it can see later writes.
     */
    private fun userDoc(uid: String) = db.collection("users").document(uid).get().result

    /** The view model of the screen now shown (screens take theirs from their back stack entry). */
    private fun screenAuthViewModel(): AuthViewModel =
        ViewModelProvider(activity.navController!!.currentBackStackEntry!!)[AuthViewModel::class.java]

    /**
     * Builds a token shaped like a JWT: a header part and a payload part carrying the sub, email
     * and name claims, joined by dots with a literal "sig" third part.
     */
    private fun googleIdToken(sub: String, email: String, name: String): String {
        // URL_SAFE uses '-' and '_' in place of '+' and '/', NO_WRAP drops line breaks, and
        // NO_PADDING drops the trailing '=' characters.
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        return part("""{"alg":"RS256"}""") + "." + part("""{"sub":"$sub","email":"$email","name":"$name"}""") + ".sig"
    }

    // The device's Google account (the credential provider's) is picked.
    @Test
    fun signInWithGoogleOpensHomeWithProfile() {
        openWelcome()
        // AppRunner makes the framework's credential service unavailable, so this tap is answered
        // by the provider the app's manifest names.
        compose.onNodeWithText("Login with Google").performClick()
        waitUntil { route == "home" }
        val uid = auth.currentUser!!.uid
        // The profile document can be written after home is reached, so its existence is awaited
        // before the username is read.
        waitUntil { userDoc(uid).exists() }
        assertEquals("sam_rivera", userDoc(uid).getString("username"))
    }

    @Test
    fun createAccountWithEmailSendsVerificationAndOpensHome() {
        // Goes through the on-screen form, not the signUp helper, so the app's own create-account
        // path runs and sends the verification mail.
        signUpOnScreen("new.player@example.com", "secret123")
        waitUntil { route == "home" }
        val uid = auth.currentUser!!.uid
        assertEquals("new.player@example.com", auth.currentUser!!.email)
        // The sent mail is recorded in auth.sentEmails with the VERIFY_EMAIL kind and the new
        // address.
        assertTrue(auth.sentEmails.any { it.kind == "VERIFY_EMAIL" && it.address == "new.player@example.com" })
        waitUntil { userDoc(uid).exists() }
    }

    @Test
    fun signUpWithEmailInUseSaysAccountExists() {
        // The account already exists and is signed out, so the screen's create request meets an
        // email that is in use.
        existingAccount("taken@example.com")
        signUpOnScreen("taken@example.com", "other123")
        waitUntil { shows("An account with this email already exists. Try signing in instead.") }
        // After the error no one is signed in, and the existing account is not signed in either.
        assertNull(auth.currentUser)
    }

    @Test
    fun signUpWithWeakPasswordSaysSixCharacters() {
        // "abc" is 3 characters, below the 6-character minimum named in the message.
        signUpOnScreen("weak@example.com", "abc")
        waitUntil { shows("Password must be at least 6 characters.") }
        assertNull(auth.currentUser)
    }

    @Test
    fun signUpWithMismatchedConfirmationSaysPasswordsDoNotMatch() {
        openEmailScreen()
        type("Email", "mismatch@example.com")
        type("Password", "secret123")
        // The confirmation differs from the password only in its last digit.
        type("Confirm Password", "secret124")
        press("Create Account")
        waitUntil { shows("Passwords do not match.") }
        assertNull(auth.currentUser)
    }

    @Test
    fun signUpWithGoogleRegisteredEmailSaysUseGoogle() {
        // Signs in once with a Google credential so the address exists as a Google account, then
        // signs out before trying to register the same address by email.
        auth.signInWithCredential(GoogleAuthProvider.getCredential(googleIdToken("g-2002", "gina@gmail.com", "Gina"), null)).result
        auth.signOut()
        signUpOnScreen("gina@gmail.com", "secret123")
        waitUntil { shows("This email is already registered with Google. Please sign in with Google instead.") }
    }

    @Test
    fun firstSignInCreatesProfileAndCreditsReferral() {
        // A referrer profile holding 100 coins and the referral code the new player will use.
        db.collection("users").document("referrer1").set(
            mapOf("uid" to "referrer1", "username" to "ref", "coins" to 100L, "referralCode" to "REF12345")
        ).result
        // Seeds the local prefs that the first sign-in reads: a pending referral code, and the
        // install-referrer check flag set to true.
        context.getSharedPreferences("matchiq_local_prefs", Context.MODE_PRIVATE).edit()
            .putString("pending_referral_code", "REF12345").putBoolean("install_referrer_checked", true).commit()
        val uid = signUp("invited.player@example.com")
        launch()
        waitUntil { route == "home" }
        // The referral is credited after the profile exists, so the wait is on referredBy, and
        // settle then lets the coin updates land.
        waitUntil { userDoc(uid).getString("referredBy") == "REF12345" }
        settle()
        val user = userDoc(uid)
        // The username comes from the email's local part with the dot removed: "invited.player"
        // becomes "invitedplayer".
        assertEquals("invitedplayer", user.getString("username"))
        assertEquals("Bronze", user.getString("league"))
        assertEquals(3L, user.getLong("hearts"))
        assertEquals(1L, user.getLong("luckySpins"))
        assertEquals(false, user.getBoolean("isPremium"))
        assertEquals(100L, user.getLong("coins")) // 50 to start + 50 referral
        // The referral code begins with the uid's last four characters, compared without regard to
        // case; a uid ending "a1b2" gives a code starting "A1B2".
        assertEquals(uid.takeLast(4).uppercase(), user.getString("referralCode")!!.take(4).uppercase())
        val referrer = userDoc("referrer1")
        // The referrer gains 50 coins (100 + 50 = 150) and one counted referral.
        assertEquals(150L, referrer.getLong("coins"))
        assertEquals(1L, referrer.getLong("referralCount"))
    }

    @Test
    fun signInWithEmailOpensHome() {
        // The uid of the earlier session, compared below with the user the screen signs in.
        val uid = existingAccount("returning@example.com")
        signInOnScreen("returning@example.com", "secret123")
        waitUntil { route == "home" }
        assertEquals(uid, auth.currentUser!!.uid)
    }

    @Test
    fun signInWithWrongPasswordSaysIncorrectPassword() {
        existingAccount("returning@example.com")
        // The account exists, so the failure comes from the password alone.
        signInOnScreen("returning@example.com", "wrong999")
        waitUntil { shows("Incorrect password. Please try again.") }
        assertNull(auth.currentUser)
    }

    @Test
    fun signInWithUnknownEmailSaysNoAccount() {
        // No account was made for this address beforehand.
        signInOnScreen("nobody@example.com", "secret123")
        waitUntil { shows("No account found for this email. Please create an account using Sign Up.") }
    }

    @Test
    fun signInWithMalformedEmailSaysInvalidFormat() {
        // The address has no '@', so it fails the format check.
        signInOnScreen("not-an-email", "secret123")
        waitUntil { shows("Invalid email format.") }
    }

    @Test
    fun forgotPasswordSendsResetLink() {
        existingAccount("returning@example.com")
        openEmailScreen(signIn = true)
        // Opens the reset dialog from the sign-in form.
        press("Forgot Password?")
        waitUntil { shows("Reset Password") }
        // The screen's own email field also accepts text, so the match is limited to the field
        // inside the dialog.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("returning@example.com")
        press("Send Reset Link")
        // The reset mail is recorded in auth.sentEmails with the PASSWORD_RESET kind.
        waitUntil { auth.sentEmails.any { it.kind == "PASSWORD_RESET" && it.address == "returning@example.com" } }
        press("OK")
        // Tapping OK closes the dialog, and the wait confirms that its title is gone.
        waitUntil { !shows("Reset Password") }
    }

    private fun openProfileUnverified(): String {
        // signUp makes an email account that has not been verified, so the profile shows its
        // verification banner.
        val uid = signUp("unverified@example.com")
        launch()
        open("profile")
        // The screen's own sign-in load ends first, as it would overwrite a check's outcome.
        waitUntil { shows("Verify your email") && screenAuthViewModel().authState.value == AuthState.Authenticated }
        return uid
    }

    @Test
    fun verifyEmailFromProfileBanner() {
        openProfileUnverified()
        // Sending starts a cooldown, whose "Resend in" label is awaited next.
        compose.onNodeWithText("Send Email").performClick()
        waitUntil { shows("Resend in") }
        assertTrue(auth.sentEmails.any { it.kind == "VERIFY_EMAIL" && it.address == "unverified@example.com" })

        // The user opens the link in the mail.
        FirebaseUser::class.java.getDeclaredField("emailVerified").apply { isAccessible = true }.setBoolean(auth.currentUser, true)
        // The flag has already been set on the current user, so the check finds the address
        // verified and the banner goes away.
        compose.onNodeWithText("I've Verified").performClick()
        waitUntil { !shows("Verify your email") }
        // The check leaves the screen's view model in the Authenticated state.
        assertEquals(AuthState.Authenticated, screenAuthViewModel().authState.value)
    }

    @Test
    fun verifyCheckWhileUnverifiedSaysSoAndKeepsBanner() {
        openProfileUnverified()
        // The flag was never set, so the check reports the address as not yet verified.
        compose.onNodeWithText("I've Verified").performClick()
        waitUntil { shows("Email not yet verified") }
        compose.onNodeWithText("Dismiss").performClick()
        waitUntil { !shows("Email not yet verified") }
        // Dismissing the message leaves the banner and its check button in place.
        assertTrue(shows("Verify your email"))
        assertTrue(shows("I've Verified"))
    }

    @Test
    fun resendDuringCooldownSendsNoSecondMail() {
        openProfileUnverified()
        compose.onNodeWithText("Send Email").performClick()
        waitUntil { shows("Resend in") }
        // The button's label now holds a countdown, so it is found by substring and tapped while
        // the cooldown runs.
        compose.onNodeWithText("Resend in", substring = true).performClick()
        // One second is moved on; the single recorded mail below shows the tap sent nothing more.
        settle(1_000)
        assertEquals(1, auth.sentEmails.count { it.kind == "VERIFY_EMAIL" })
    }

    @Test
    fun signOutFromSettingsReturnsToWelcome() {
        runBlocking { markOnboardingSeen(context) } // as for anyone who signed in through the app
        val uid = signUp()
        // A presence entry under online_users for this user, written before launch; logging out
        // has to remove it.
        val presence = FirebaseDatabase.getInstance().getReference("online_users").child(uid)
        presence.setValue(mapOf("username" to "player", "status" to "ONLINE")).result
        launch()
        open("settings")
        // Scrolls the settings list until its "Logout" row is in view.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Logout"))
        press("Logout")
        waitUntil { shows("Log Out?") }
        // The confirm button of the dialog has the same "Logout" text as the settings row, so the
        // match is limited to the dialog.
        compose.onNode(hasText("Logout") and hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        waitUntil { route == "welcome" }
        assertNull(auth.currentUser)
        // The presence entry written above no longer exists after logout.
        assertFalse(presence.get().result.exists())
    }
}
