/*
 * Feeds the email verification banner from three observed State values and routes its resend and
 * check buttons to the auth view model.
 */
package com.cylevik.matchiq.app.ui.screen.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel

/**
 * Email Verification Banner - Calls EmailVerificationBanner with the auth view model's actions
 */
internal class EmailVerificationBannerItem(
    private val authViewModel: AuthViewModel,
    private val resendCooldown: State<Int>,
    private val verificationEmailSent: State<Boolean>,
    private val isCheckingVerification: State<Boolean>
) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // Reading .value here subscribes this item to cooldown, sent and checking changes, so the
        // banner recomposes on each. The lambdas call the view model only when clicked.
        EmailVerificationBanner(
            onResendClick = { authViewModel.resendVerificationEmail() },
            onCheckClick = { authViewModel.checkEmailVerificationStatus() },
            emailSent = verificationEmailSent.value,
            resendCooldown = resendCooldown.value,
            isCheckingVerification = isCheckingVerification.value
        )
    }
}
