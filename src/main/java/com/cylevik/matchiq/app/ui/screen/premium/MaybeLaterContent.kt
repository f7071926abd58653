package com.cylevik.matchiq.app.ui.screen.premium

import A0.r_2
import S.K0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import h0.o_2

internal class MaybeLaterContent(private val navController: NavController) {
    @Composable
    fun invoke(lazyItemScope: LazyItemScope) {
        // Shared theme layout helper placed before the button
        r_2.l(K0_2.a, currentComposer, 0, o_2.a, currentComposer)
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
