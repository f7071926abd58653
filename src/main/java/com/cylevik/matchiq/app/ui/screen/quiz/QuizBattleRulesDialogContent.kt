/*
 * Shows the battle rules in a modal bottom sheet that is tied to the caller's MutableState flag. A
 * dismiss request, such as a swipe down or a scrim tap, sets the flag to false, and the close
 * button in the sheet content does the same. The function never reads the flag, so the sheet stays
 * up for as long as the caller keeps composing it.
 */
package com.cylevik.matchiq.app.ui.screen.quiz

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun QuizBattleRulesDialog(
    showRulesDialog: MutableState<Boolean>
) {
    val dim = MaterialTheme.appDimensions

    ModalBottomSheet(
        onDismissRequest = { showRulesDialog.value = false },
        containerColor = MatchIQColors.arenaDarker,
        scrimColor = MatchIQColors.arenaDarker.copy(alpha = 0.5f),
        shape = RoundedCornerShape(
            topStart = dim.scaledCornerRadius(24.dp),
            topEnd = dim.scaledCornerRadius(24.dp),
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        ),
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        QuizBattleRulesSheetContent(showRulesDialog)
    }
}
