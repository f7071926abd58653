package com.cylevik.matchiq.app.ui.screen.premium

import A0.r_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

internal class MaybeLaterContent(private val navController: NavController) {
    @Composable
    fun invoke(lazyItemScope: LazyItemScope) {
        // Shared theme layout helper placed before the button
        r_2.l(MaterialTheme, currentComposer, 0, Modifier, currentComposer)
        // Go home and remove the premium screen from the back stack
        val onMaybeLater = remember(navController) {
            {
                navController.navigate("home") {
                    popUpTo("premium") {
                        // inclusive also pops the premium entry itself, so Back from home skips
                        // this screen. Keyed on navController, the callback is rebuilt only when
                        // the controller changes.
                        inclusive = true
                    }
                }
            }
        }
        MaybeLaterButton(onMaybeLater)
    }
}
