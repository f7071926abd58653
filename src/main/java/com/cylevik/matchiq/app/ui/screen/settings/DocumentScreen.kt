/*
 * Shows a titled screen that fetches a document from a URL through DocumentViewModel and renders
 * it as Markdown. The composable collects the view model's loading, content and error values as
 * state and starts the fetch from a LaunchedEffect. It then shows one of three bodies below
 * AppHeader: a centred spinner, a centred error text, or the scrolling Markdown. Loading is
 * checked first, so a spinner replaces any error left on screen from an earlier fetch while a new
 * fetch runs.
 */
package com.cylevik.matchiq.app.ui.screen.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.cylevik.matchiq.app.ui.components.AppHeader
import com.cylevik.matchiq.app.ui.theme.MatchIQColors
import com.cylevik.matchiq.app.ui.viewmodel.DocumentViewModel
import dev.jeziellago.compose.markdowntext.MarkdownText

@Composable
fun DocumentScreen(
    title: String,
    documentUrl: String,
    onBackClick: () -> Unit,
    viewModel: DocumentViewModel = hiltViewModel()
) {
    // Each collectAsState recomposes the screen when its value changes; the three values are read
    // separately, and the if/else chain below decides which one is shown.
    val isLoading by viewModel.isLoading.collectAsState()
    val markdownContent by viewModel.markdownContent.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()

    // Keyed on documentUrl, so the fetch runs once per URL rather than on every recomposition; a new
    // URL cancels the running fetch and starts another.
    LaunchedEffect(documentUrl) {
        viewModel.fetchDocument(documentUrl)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(MatchIQColors.ArenaDarker, MatchIQColors.ArenaDark, MatchIQColors.ArenaDarker))),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppHeader(title = title, onBackClick = onBackClick)

            if (isLoading) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else if (errorMessage != null) {
                Box(modifier = Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
                    // The !! leans on the null check just above, because errorMessage is a
                    // delegated property and Kotlin cannot smart-cast it to non-null.
                    Text(text = errorMessage!!, color = MatchIQColors.TextPrimary)
                }
            } else {
                // A null content here becomes an empty string, so the card renders blank instead
                // of failing. In the modifier chain, background comes before padding, so the card
                // colour also fills the 16 dp inset. Padding comes before verticalScroll, so that
                // inset stays fixed while only the text scrolls.
                MarkdownText(
                    markdown = markdownContent ?: "",
                    linkColor = Color(0xFF42A5F5),
                    style = MaterialTheme.typography.bodyLarge.copy(color = MatchIQColors.TextPrimary, lineHeight = 22.sp),
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MatchIQColors.CardBackground)
                        .padding(16.dp)
                        .verticalScroll(rememberScrollState())
                )
            }
        }
    }
}
