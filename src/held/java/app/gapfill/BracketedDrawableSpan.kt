package app.gapfill

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout

/**
 * A [ReplacementSpan] that draws multi line input with different drawables.
 * [startDrawable] drawable to draw on the first line of input.
 * [middleDrawable] drawable to draw on the middle lines of input if multiline.
 * [endDrawable] drawable to draw on the last line of input.
 */
class BracketedDrawableSpan(
    private val startDrawable: Drawable,
    private val middleDrawable: Drawable,
    private val endDrawable: Drawable
) : GapSpan() {
    override fun drawGapLine(
        canvas: Canvas,
        layout: Layout,
        startLineNumber: Int,
        endLineNumber: Int,
        startX: Int,
        endX: Int
    ) {
        // Only the paragraph direction of the first line is checked, and it is used for every line
        // of the gap.
        val isRtl = layout.getParagraphDirection(startLineNumber) == Layout.DIR_RIGHT_TO_LEFT

        /**
         * Note that we are adding extra padding of 10px to the line edges below.
         */
        val edgeOfLine: Int
        if (isRtl) {
            // In RTL the first line runs toward the line's left edge, so the edge is pulled out
            // 10px past getLineLeft.
            edgeOfLine = (layout.getLineLeft(startLineNumber) - 10).toInt()
        } else {
            // In LTR the edge is the line's right side plus 10px; for example, getLineRight 300.4
            // gives 310.
            edgeOfLine = (layout.getLineRight(startLineNumber) + 10).toInt()
        }
        val firstLineY: Int = lineTop(layout, startLineNumber)
        val firstLineBottom: Int = lineBottom(layout, startLineNumber)
        // When startX is already beyond the edge, such as a gap that begins with a new line, the
        // bounds are ordered edge to startX so the rectangle is not inverted.
        if (startX > edgeOfLine) {
            // Draw line to end of area on first line, for cases starting with new line.
            endDrawable.setBounds(edgeOfLine, firstLineY, startX, firstLineBottom)
            endDrawable.draw(canvas)
        } else {
            // Draw line from start to end of area on first line.
            startDrawable.setBounds(startX, firstLineY, edgeOfLine, firstLineBottom)
            startDrawable.draw(canvas)
        }


        // Draw middle lines.
        for (line in (startLineNumber + 1) until endLineNumber) {
            // Middle lines get their own top and bottom so that lines of different heights are
            // covered.
            val y: Int = lineTop(layout, line)
            val yBottom: Int = lineBottom(layout, line)
            // Middle lines are padded by 10px on both sides, independent of the text direction.
            val leftEdge: Int = (layout.getLineLeft(line)).toInt() - 10
            val rightEdge: Int = layout.getLineRight(line).toInt() + 10
            // With a two-line gap this loop runs zero times, so only the first and last segments
            // are drawn.
            middleDrawable.setBounds(leftEdge, y, rightEdge, yBottom)
            middleDrawable.draw(canvas)
        }

        /**
         * Draw last line of text.
         * We have to reverse the origin of end of line for RTL languages.
         * See the comment above about padding that we are adding.
         */
        if (isRtl) {
            // adding extra padding
            val lastLineOrigin: Int = (layout.getLineRight(startLineNumber) + 10).toInt()

            // if last line is further than the origin, draw to origin
            val lastLineY: Int = lineBottom(layout, endLineNumber)
            // The last-line origin is taken from startLineNumber and not from endLineNumber, so it
            // uses the first line's opposite edge.
            val lastLineYTop: Int = lineTop(layout, endLineNumber)
            // Whichever value is smaller becomes the left bound, which keeps the rectangle width
            // positive.
            if (lastLineOrigin > endX) {
                startDrawable.setBounds(endX, lastLineYTop, lastLineOrigin, lastLineY)
                startDrawable.draw(canvas)
            } else {
                endDrawable.setBounds(lastLineOrigin, lastLineYTop, endX, lastLineY)
                endDrawable.draw(canvas)
            }
        } else {
            // adding extra padding
            val lastLineOrigin: Int = (layout.getLineLeft(startLineNumber) - 10).toInt()

            // if last line is further than the origin, draw to origin
            val lastLineY: Int = lineBottom(layout, endLineNumber)
            // In LTR the origin is the first line's left side minus 10px.
            val lastLineYTop: Int = lineTop(layout, endLineNumber)
            // This is the same ordering guard as the RTL branch, so setBounds always gets left <=
            // right.
            if (lastLineOrigin > endX) {
                startDrawable.setBounds(endX, lastLineYTop, lastLineOrigin, lastLineY)
                startDrawable.draw(canvas)
            } else {
                endDrawable.setBounds(lastLineOrigin, lastLineYTop, endX, lastLineY)
                endDrawable.draw(canvas)
            }
        }
    }
}
