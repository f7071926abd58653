/*
 * Two overloads of an extension on LazyItemScope build the add-friends search area. One draws the
 * query field and the Search button, the other renders one search result. The first holds no state
 * of its own: the caller owns searchQuery and gets each edit through onSearchQueryChange, so the
 * field only changes once the caller passes the new text back in. onSearchClick tells the caller
 * to run the search. The second picks items[index] and wraps it in a SendFriendRequestAction,
 * which calls onSendRequest with that user's uid.
 */
package com.cylevik.matchiq.app.ui.screen.friends

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import com.cylevik.matchiq.app.data.model.UserSearch

import com.cylevik.matchiq.app.ui.components.GlowingCard
import com.cylevik.matchiq.app.ui.components.GlowingCardVariant
import com.cylevik.matchiq.app.ui.components.MatchIQButton
import com.cylevik.matchiq.app.ui.components.MatchIQButtonSize
import com.cylevik.matchiq.app.ui.components.MatchIQButtonVariant
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.theme.adaptive.appDimensions
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

/**
 * Whether the query is blank drives the border colour, icon tint and placeholder, so a query of
 * only spaces still looks empty.
 */
@Composable
fun LazyItemScope.AddFriendsSearchItem(
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    onSearchClick: () -> Unit,
) {
    GlowingCard(modifier = Modifier.fillMaxWidth(), variant = GlowingCardVariant.Electric) {
        Column(
            modifier = Modifier.padding(MaterialTheme.appSpacing.large),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The inner row takes the width the button leaves via weight(1f), and clip and
                // border use the same scaled 12 dp radius so the background and outline corners
                // line up.
                Row(
                    modifier =
                        Modifier.weight(1f)
                            .height(MaterialTheme.appDimensions.scaledSize(56.dp))
                            .clip(RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)))
                            .background(MatchIQColors.cardBackground)
                            .border(
                                1.dp,
                                if (searchQuery.isNotBlank()) MatchIQColors.neonGreen
                                else MatchIQColors.electricBlue.copy(alpha = 0.4f),
                                RoundedCornerShape(MaterialTheme.appDimensions.scaledCornerRadius(12.dp)),
                            ),
                    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.appSpacing.small),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The tint follows the border: neon green once the query has non-blank text,
                    // otherwise electric blue at 70% opacity, where the border uses 40%.
                    Icon(
                        imageVector = Icons.Filled.Search,
                        contentDescription = "Search Icon",
                        modifier =
                            Modifier.padding(
                                start = MaterialTheme.appSpacing.medium,
                            ),
                        tint =
                            if (searchQuery.isNotBlank()) MatchIQColors.neonGreen
                            else MatchIQColors.electricBlue.copy(alpha = 0.7f),
                    )
                    // Each change goes straight to onSearchQueryChange without local buffering,
                    // and singleLine keeps the text on one line within the scaled 56 dp row.
                    BasicTextField(
                        value = searchQuery,
                        onValueChange = onSearchQueryChange,
                        modifier = Modifier.weight(1f),
                        textStyle = MaterialTheme.typography.titleMedium.copy(color = Color.White),
                        singleLine = true,
                        cursorBrush = SolidColor(MatchIQColors.electricBlue),
                        decorationBox = { innerTextField ->
                            Box(contentAlignment = Alignment.CenterStart) {
                                // Placeholder shown while the query is blank
                                if (searchQuery.isBlank()) {
                                    Text(
                                        text = "Enter username...",
                                        color = Color.White.copy(alpha = 0.5f),
                                        style = MaterialTheme.typography.bodyMedium,
                                    )
                                }
                                // innerTextField must be called for the editable text to be drawn
                                // at all, and calling it after the placeholder places it above the
                                // placeholder in the Box.
                                innerTextField()
                            }
                        },
                    )
                }
                // The button does not read the query; the caller searches with the searchQuery it
                // already holds.
                MatchIQButton(
                    onClick = onSearchClick,
                    variant = MatchIQButtonVariant.Primary,
                    size = MatchIQButtonSize.Small,
                    content = { Text(text = "Search") },
                )
            }
        }
    }
}

/**
 * index must lie within items, or items[index] throws IndexOutOfBoundsException.
 */
@Composable
internal fun LazyItemScope.AddFriendsSearchItem(
    items: List<UserSearch>,
    index: Int,
    onSendRequest: (String) -> Unit,
) {
    val userSearch = items[index]
    // Keyed on both the callback and the user, so the same action object is kept across
    // recompositions and rebuilt only when either one changes, which passes SearchResultItem the
    // same reference each time.
    val sendRequest = remember(onSendRequest, userSearch) {
        SendFriendRequestAction(userSearch, onSendRequest)
    }
    SearchResultItem(userSearch, sendRequest)
}
