/*
 * Renders the logout entry as a lazy-list item: a gap of medium theme spacing, then LogoutButton,
 * which gets the AuthViewModel and the onLogout callback unchanged.
 */
package com.cylevik.matchiq.app.ui.screen.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.AuthViewModel

/**
 * Logout item.
 */
@Composable
private fun LazyItemScope.LogoutItem(authViewModel: AuthViewModel, onLogout: () -> Unit) {
    // Separates the button from the item above it.
    Spacer(modifier = Modifier.height(MaterialTheme.appSpacing.medium))
    LogoutButton(model = authViewModel, onLogout = onLogout)
}
