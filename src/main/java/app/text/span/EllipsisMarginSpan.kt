/*
 * Leading-margin span that reserves no width but, while drawing an ellipsized final line, shifts
 * the canvas horizontally by the sum of the two ellipsis offsets. Other lines, lines without an
 * ellipsis, a null layout or paint, and a zero total leave the canvas untouched.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import textlayout.leftEllipsisOffset
import textlayout.rightEllipsisOffset

/**
 * A [LeadingMarginSpan] that shifts the last line by its ellipsis offsets when that line is ellipsized.
 */
class EllipsisMarginSpan : LeadingMarginSpan {

    /**
     * Zero width leaves line wrapping unchanged, so only the drawing pass has an effect.
     */
    override fun getLeadingMargin(isFirstLine: Boolean) = 0

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        val safeLayout = layout ?: return
        if (paint == null) {
            return
        }
        val line = safeLayout.getLineForOffset(start)
        if (line != safeLayout.lineCount - 1) {
            return
        }
        val ellipsisCount = safeLayout.getEllipsisCount(line)
        if (ellipsisCount <= 0) {
            return
        }
        val left = leftEllipsisOffset(safeLayout, line, paint)
        // The shift is the sum of both offsets; for example, 4f and 6f translate by 10f.
        val right = left + rightEllipsisOffset(safeLayout, line, paint)
        if (right == 0.0f) {
            return
        }
        canvas!!.translate(right, 0.0f)
    }
}
