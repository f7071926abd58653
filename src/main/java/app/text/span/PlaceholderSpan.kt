/*
 * Replacement span that draws nothing but, during measurement, captures the paint's integer font
 * metrics and reports them for the line. getSize must run before height is read or the getter
 * throws.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import preconditions.throwIllegalArgumentException
import preconditions.throwIllegalStateException

/**
 * A [ReplacementSpan] that does not render anything, but has the ability to access certain
 * character measurements.
 */
internal class PlaceholderSpan : ReplacementSpan() {
    private var width = 0

    var height: Int = 0
        get() {
            if (!laidOut) {
                throwIllegalStateException("PlaceholderSpan is not laid out yet.")
            }
            return field
        }
        private set

    lateinit var fontMetrics: Paint.FontMetricsInt
        private set

    private var laidOut = false

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        // This is set first so the height getter works from here on.
        this.laidOut = true
        paint.textSize
        fontMetrics = paint.getFontMetricsInt()
        val fontMetrics2 = fontMetrics
        val descent = fontMetrics2.descent
        val ascent = fontMetrics2.ascent
        // Ascent is normally negative and descent positive, so -12 and 4 pass, while equal or
        // inverted values throw.
        if (descent <= ascent) {
            throwIllegalArgumentException("Invalid fontMetrics: line height can not be negative.")
        }
        // Both sizes evaluate to 0, so the span takes no width.
        width = ceil(0.0f).toInt()
        height = ceil(0.0f).toInt()
        if (fm != null) {
            fm.ascent = fontMetrics2.ascent
            fm.descent = fontMetrics2.descent
            fm.leading = fontMetrics2.leading
            // With height 0, this lowers only a positive ascent to 0; an ascent of -12 stays.
            if (fm.ascent > -height) {
                fm.ascent = -height
            }
            // Top and bottom are widened so they still enclose ascent and descent.
            fm.top = minOf(fontMetrics2.top, fm.ascent)
            fm.bottom = maxOf(fontMetrics2.bottom, fm.descent)
        }
        if (!laidOut) {
            throwIllegalStateException("PlaceholderSpan is not laid out yet.")
        }
        return width
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) = Unit
}
