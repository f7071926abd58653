// Stand-in for compose-markdown's MarkdownText: a TextView inside an AndroidView, rendered by
// Markwon, with the caller's link colour, text colour, size and line height.
package dev.jeziellago.compose.markdowntext

import android.util.TypedValue
import android.widget.TextView
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.viewinterop.AndroidView
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme
import kotlin.math.roundToInt

/**
 * Renders the markdown with Markwon into a plain TextView, applying from the style only its colour
 * and its sp size and line height; unlike the library's composable, it never applies the style's
 * text alignment.
 */
@Composable
fun MarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    linkColor: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val markwon = remember(context, linkColor) {
        Markwon.builder(context)
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureTheme(builder: MarkwonTheme.Builder) {
                    if (linkColor.isSpecified) builder.linkColor(linkColor.toArgb())
                }
            })
            .build()
    }
    AndroidView(
        modifier = modifier,
        factory = { TextView(it) },
        update = { textView ->
            if (style.color.isSpecified) textView.setTextColor(style.color.toArgb())
            if (style.fontSize.isSp) textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.fontSize.value)
            if (style.lineHeight.isSp) textView.lineHeight = with(density) { style.lineHeight.toPx().roundToInt() }
            markwon.setMarkdown(textView, markdown)
        }
    )
}
