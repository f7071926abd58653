/*
 * Gives composables the singleton DailySoloChallengeManager by asking Hilt's application-level
 * entry point each time the function runs, without constructor injection.
 */
package com.cylevik.matchiq.app.di

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.cylevik.matchiq.app.manager.DailySoloChallengeManager

import dagger.hilt.android.EntryPointAccessors

@Composable
fun getDailySoloChallengeManager(): DailySoloChallengeManager {
    // fromApplication needs the application, so the local context is widened to it.
    val context = LocalContext.current.applicationContext
    val hilt: DailySoloManagerEntryPoint = EntryPointAccessors.fromApplication(
        context,
        DailySoloManagerEntryPoint::class.java,
    )
    return hilt.getDailySoloChallengeManager()
}
