package com.cylevik.matchiq.app.ui.screen.quiz

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Info
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.getAppDimensions
import h0.c_2
import o0.s_2

/**
 * Info button aligned inside the caller's box through boxScope. A tap only sets showRulesDialog to
 * true; closing the dialog is left to whatever reads that state.
 */
@Composable
private fun AnimatedVisibilityScope.QuizBattleRulesButtonContent(
    boxScope: BoxScope,
    showRulesDialog: MutableState<Boolean>
) {
    Box(
        modifier = with(boxScope) { Modifier.align(c_2.u) }
            .padding(MaterialTheme.getAppDimensions().scaledSize(16))
    ) {
        FloatingActionButton(
            onClick = remember { { showRulesDialog.value = true } },
            modifier = Modifier.adaptiveSize(28),
            containerColor = s_2.c(s_2.b, 0.6f),
            elevation = FloatingActionButtonDefaults.elevation(
                defaultElevation = MaterialTheme.getAppDimensions().scaledSize(8),
                pressedElevation = MaterialTheme.getAppDimensions().scaledSize(16)
            )
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.Info,
                contentDescription = "Quiz Rules"
            )
        }
    }
}
