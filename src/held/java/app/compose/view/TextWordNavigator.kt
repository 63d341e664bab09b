/*
 * Computes text ranges one visible height at a time over laid-out text, using the rounded height
 * of the semantics node's bounds in root as the step. getPreviousWordRange runs from the offset
 * down to the line one step lower, and getNextWordRange runs from the line one step higher up to
 * the offset. layoutResult and node are lateinit and must be set before either call.
 */
package app.compose.view

import mathutil.Rounding
import semantics.SemanticsNode
import style.TextDirection
import textlayout.TextLayoutResult

class TextWordNavigator(kind: Int, marker: Byte) : TextSegmentIterator(kind, marker) {

    companion object {
        @JvmField
        var instance: TextWordNavigator? = null

        @JvmField
        val rtl = TextDirection.Rtl

        @JvmField
        val ltr = TextDirection.Ltr
    }

    lateinit var layoutResult: TextLayoutResult
    lateinit var node: SemanticsNode

    override fun getPreviousWordRange(offset: Int): IntArray? {

        if (text().length <= 0) return null
        if (offset >= text().length) return null

        val paddingOffset: Int
        // If the node's bounds cannot be read, the IllegalStateException yields null instead of a
        // range.
        try {
            paddingOffset = node.boundsInRoot.let { Rounding.roundToInt(it.height) }
        } catch (e : IllegalStateException) {
            return null
        }
        val currentOffset = if (offset <= 0) 0 else offset
        val currLine = layoutResult.getLineForOffset(currentOffset)

        val lastLine = layoutResult.getLineTop(currLine) + paddingOffset
        val endLine = if(lastLine < layoutResult.getLineTop(layoutResult.multiParagraph.lineCount - 1)) {
            layoutResult.getLineForVerticalPosition(lastLine)
        } else {
            layoutResult.multiParagraph.lineCount
        }

        return getRange(currentOffset, getLineBoundary(endLine - 1, ltr) + 1)
    }

    override fun getNextWordRange(offset: Int): IntArray? {

        if (text().length <= 0) return null
        if (offset <= 0) return null

        val paddingOffset: Int
        try {
            paddingOffset = node.boundsInRoot.let { Rounding.roundToInt(it.height) }
        } catch (e : IllegalStateException) {
            return null
        }
        val currentOffset = if (offset >= text().length) text().length else offset

        val currLine = layoutResult.getLineForOffset(currentOffset)
        val lastLine = layoutResult.getLineTop(currLine) - paddingOffset
        val startLine = if(lastLine > 0) {
            layoutResult.getLineForVerticalPosition(lastLine)
        } else {
            0
        }

        // At the very end of the text the start moves one line down when that line still precedes
        // the current one.
        return getRange(getLineBoundary(
            if (currentOffset == text().length && startLine < currLine) {
                startLine + 1
            } else {
                startLine
            }, rtl), currentOffset)
    }


    // Returns the line start, or the last index of the line when the paragraph runs in the given direction.
    fun getLineBoundary(offset: Int, direction: TextDirection) : Int {
        // The offset argument is used as a line index; the start offset of that line then selects
        // the paragraph whose direction is compared.
        val line: Int = layoutResult.getLineStart(offset)
        val direction_ = layoutResult.getParagraphDirection(line)
        return if (direction != direction_) {
            layoutResult.getLineStart(offset)
        } else {
            layoutResult.getLineEnd(offset, false) - 1
        }
    }
}
