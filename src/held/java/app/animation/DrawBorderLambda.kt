/*
 * Draws two segments over the canvas size, the first at width 1.0f using startOffset and the
 * second at strokeWidth using endOffset, both with strokeIndex.
 */
package app.animation

import app.geometry.Size2
import app.graphics.CanvasScope
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class DrawBorderLambda(
    val strokeWidth: Float,
    val strokeIndex: Int,
    val startOffset: Long,
    val endOffset: Long,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val drawScope = p1 as CanvasScope
        val size = Size2.dimension(drawScope.size())

        BorderDrawing.drawSegment(drawScope, 1.0f, startOffset, size, strokeIndex)

        // Drawn second, so it paints over the first segment wherever they overlap.
        BorderDrawing.drawSegment(drawScope, strokeWidth, endOffset, size, strokeIndex)

        return Unit
    }
}
