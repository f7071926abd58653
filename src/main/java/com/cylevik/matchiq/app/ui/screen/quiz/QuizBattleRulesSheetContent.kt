/*
 * Lays out the body of the rules sheet as a header row (trophy icon, title and close button)
 * followed by four numbered RuleItem entries. It is declared on ColumnScope, so it can only be
 * called inside a column-scoped block such as the bottom sheet's content. Its close button writes
 * the same MutableState flag that the sheet's dismiss handler sets, switching it to false.
 */
package com.cylevik.matchiq.app.ui.screen.quiz

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.components.RuleItem
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.adaptiveSize
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

@Composable
internal fun ColumnScope.QuizBattleRulesSheetContent(showRulesDialog: MutableState<Boolean>) {
    val spacing = MaterialTheme.appSpacing
    // navigationBarsPadding keeps the bottom of the list above the system navigation bar, and the
    // horizontal padding uses the large app spacing.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacing.large)
            .navigationBarsPadding()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null contentDescription, accessibility services treat the trophy as
            // decoration. Its size comes from a 28dp base passed through adaptiveSize.
            Icon(
                painter = painterResource(id = R.drawable.winner_trophy),
                contentDescription = null,
                tint = MatchIQColors.victoryGold,
                modifier = Modifier.adaptiveSize(28.dp)
            )
            Spacer(modifier = Modifier.width(spacing.small))
            // weight(1f) gives the title all the width left after the icon, spacer and close
            // button, which pushes the button to the end of the row.
            Text(
                "Winning Rules",
                color = MatchIQColors.victoryGold,
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineMedium
            )
            // Setting the flag to false is the same action as the sheet's onDismissRequest, so the
            // sheet closes the same way from the button or from a dismiss.
            IconButton(onClick = { showRulesDialog.value = false }) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
        Spacer(modifier = Modifier.height(spacing.veryLarge))
        // spacedBy places large spacing only between consecutive rules, not before the first or
        // after the last.
        Column(verticalArrangement = Arrangement.spacedBy(spacing.large)) {
            // RuleItem takes the displayed number, a title and a description. The numbers are
            // written by hand, so adding or reordering rules means renumbering them.
            RuleItem(1, "First to 3 Correct Answers Wins", "Answer 3 out of 5 questions correctly to win the match")
            RuleItem(2, "Question Winners by Speed", "If both answer correctly, fastest response wins that question")
            RuleItem(3, "Activity Tiebreaker", "If no one gets any correct answers, most active player who attempted more questions wins")
            RuleItem(4, "Use Boosters Anytime", "Use 50/50 lifeline or 2XP booster as many times as you want during the match")
        }
        // A small trailing spacer leaves room below the last rule, inside the navigation-bar
        // padding.
        Spacer(modifier = Modifier.height(spacing.small))
    }
}
