/*
 * Shows a row of equal-width bars, one for each of up to five question results. Each bar is
 * coloured by whether that question's winner matches the side picked by isCorrect.
 */
package com.cylevik.matchiq.app.ui.components.quizBattleScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing
import com.cylevik.matchiq.app.ui.viewmodel.QuestionWinner

@Composable
fun QuestionResultDots(
    isCorrect: Boolean,
    perQuestionWinners: List<QuestionWinner>

) {

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Only the first five results are drawn, and an empty list draws nothing. isCorrect
        // decides whose wins turn green: when it is true, "player1" wins are green and "player2"
        // wins are gray, and when it is false the colours swap. "draw" and any other winner string
        // are gray.
        perQuestionWinners.take(5).forEach { qw ->
            val dotColor = when (qw.winner) {
                "player1" -> if (isCorrect) Color.Green else Color.Gray
                "player2" -> if (isCorrect) Color.Gray else Color.Green
                "draw" -> Color.Gray                 // neutral for draw
                else -> Color.Gray
            }
            // weight(1f) splits the row's width equally among the bars. The rounded corners come
            // from clip, since the background itself uses RectangleShape.
            Box(
                modifier = Modifier.weight(1f)
                    .padding(horizontal = MaterialTheme.appSpacing.ex_traSmall)
                    .height(MaterialTheme.appDimensions.scaledSize(8.dp))
                    .clip(RoundedCornerShape(6.dp))
                    .background(dotColor, RectangleShape)
            )
        }
    }
}
