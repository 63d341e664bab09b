/*
 * Measures a single child with its constraints offset vertically by twice the spacing, then
 * reports a layout whose height is the child's height minus that same amount.
 */
package app.animation

import app.capture.dispatch.MeasureRowPlacement
import app.constraints.ConstraintsMath
import app.density.Constraints
import app.layout.MeasurableNode
import app.layout.MeasuringScope
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class MeasureRowLambda(
    val spacing: Float,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val measureScope = p1 as MeasuringScope
        val measurable = p2 as MeasurableNode
        val constraints = p3 as Constraints

        val spacingPx = measureScope.roundToPx(spacing)

        // Measure with the vertical space reserved for the spacing on both sides
        val contentConstraints = ConstraintsMath.offset(0, spacingPx * 2, constraints.value)
        val placeable = measurable.measure(contentConstraints)

        val totalWidth = placeable.width
        // For example, if spacing rounds to 16 px and the child measures 100 px tall, the layout
        // height is 100 − 32 = 68; the width is the child's width unchanged.
        val totalHeight = placeable.height - spacingPx * 2

        val placement = MeasureRowPlacement(spacingPx, 2, placeable)

        return measureScope.layout(totalWidth, totalHeight, emptyMap<Any?, Any?>(), placement)
    }
}
