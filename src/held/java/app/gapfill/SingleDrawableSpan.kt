package app.gapfill

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import kotlin.math.max
import kotlin.math.min

/**
 * A [ReplacementSpan] that draws text input with a single drawable.
 * [drawable] drawable to draw on the first line of input, between the start and end positions.
 */
class SingleDrawableSpan(private val drawable: Drawable) : GapSpan() {
    override fun drawGapLine(
        canvas: Canvas,
        layout: Layout,
        startLineNumber: Int,
        endLineNumber: Int,
        startX: Int,
        endX: Int
    ) {
        // Only the first line of the gap is drawn, and endLineNumber is ignored.
        val y: Int = lineTop(layout, startLineNumber)
        val yBottom: Int = lineBottom(layout, startLineNumber)
        // Using min and max means RTL inputs where endX < startX still produce a non-negative
        // width.
        val left: Int = min(startX, endX)
        val right: Int = max(startX, endX)
        drawable.setBounds(left, y, right, yBottom)
        drawable.draw(canvas)
    }
}
