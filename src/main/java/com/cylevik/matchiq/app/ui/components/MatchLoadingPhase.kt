/*
 * Shows a full-screen loading view: a drawable image cropped to fill the available space, with
 * MatchLoadingStatusBar pinned to the bottom. progress and statusText pass straight through to the
 * bar. The image defaults to R.drawable.loading_image, but any drawable resource can be supplied.
 */
package com.cylevik.matchiq.app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.cylevik.matchiq.app.R
import com.cylevik.matchiq.app.ui.theme.adaptive.appSpacing

@Composable
fun MatchLoadingPhase(
    progress: Float,
    statusText: String,
    modifier: Modifier = Modifier,
    @DrawableRes image: Int = R.drawable.loading_image
) {
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // ContentScale.Crop keeps the image's aspect ratio and trims the overflow, so no empty
        // bands show on any screen shape.
        Image(
            painter = painterResource(image),
            contentDescription = "Loading Background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // Declared after the image so it draws above it. It gets ex_traLarge bottom padding and
        // extraLarge side padding from theme spacing.
        MatchLoadingStatusBar(
            progress = progress,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(
                    bottom = MaterialTheme.appSpacing.ex_traLarge,
                    start = MaterialTheme.appSpacing.extraLarge,
                    end = MaterialTheme.appSpacing.extraLarge,
                ),
            statusText = statusText
        )
    }
}
