/*
 * Places an info floating action button in the bottom-end corner of an enclosing Box. A tap sets
 * showRulesDialog to true, so any dialog that reads the same MutableState can open. The caller
 * supplies both the BoxScope and the state, and this function only ever sets the flag to true,
 * never back to false.
 */
package com.cylevik.matchiq.app.ui.screen.quiz

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import androidx.compose.ui.unit.dp

@Composable
private fun AnimatedVisibilityScope.QuizBattleRulesButtonContent(
    boxScope: BoxScope,
    showRulesDialog: MutableState<Boolean>
) {
    // align is only available inside a BoxScope, so with(boxScope) brings the caller's scope in to
    // anchor this wrapper at BottomEnd of the parent box, and the scaled padding then insets it.
    Box(
        modifier = with(boxScope) { Modifier.align(Alignment.BottomEnd) }
            .padding(MaterialTheme.appDimensions.scaledSize(16.dp))
    ) {
        FloatingActionButton(
            onClick = remember { { showRulesDialog.value = true } },
            modifier = Modifier.adaptiveSize(28.dp),
            containerColor = Color.Black.copy(alpha = 0.6f),
            elevation = FloatingActionButtonDefaults.elevation(
                defaultElevation = MaterialTheme.appDimensions.scaledSize(8.dp),
                pressedElevation = MaterialTheme.appDimensions.scaledSize(16.dp)
            )
        ) {
            Icon(
                imageVector = Icons.Default.Info,
                contentDescription = "Quiz Rules"
            )
        }
    }
}
