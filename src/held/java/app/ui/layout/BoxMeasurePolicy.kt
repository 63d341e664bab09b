/*
 * Measures and sizes a box-style container: the box takes the largest of its minimum constraints
 * and its children's sizes, and placement goes to a placement block built from the results.
 * Children whose parent data asks to match the parent size are measured only after the other
 * children have fixed the box size. They are measured with constraints pinned to that size. The
 * alignment and the min-constraint flag are the policy's whole state, and as a data class two
 * policies with equal values compare equal.
 */
package app.ui.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref

data class BoxMeasurePolicy(
    val alignment: Alignment,
    val propagateMinConstraints: Boolean
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        if (measurables.isEmpty()) {
            // With no children the box is exactly its minimum size; for example, constraints with
            // a 40x0 minimum give a 40x0 layout.
            return layout(constraints.minWidth, constraints.minHeight, emptyMap(), ConstantLambda.FIRST)
        }
        // Without propagation the children may be smaller than the box's minimum size.
        val contentConstraints = if (this@BoxMeasurePolicy.propagateMinConstraints) constraints else constraints.copy(minWidth = 0, minHeight = 0)
        if (measurables.size == 1) {
            val measurable = measurables[0]
            val childData = measurable.parentData as? BoxChildParentData
            val placeable: Placeable
            val boxWidth: Int
            val boxHeight: Int
            // A child with no BoxChildParentData, or with matchParentSize false, is measured
            // normally; for example, a 100x50 minimum and an 80x60 child give a 100x60 box.
            if (!(childData?.matchParentSize ?: false)) {
                placeable = measurable.measure(contentConstraints)
                boxWidth = Math.max(constraints.minWidth, placeable.width)
                boxHeight = Math.max(constraints.minHeight, placeable.height)
            } else {
                // A lone match-parent child cannot grow the box, so the box stays at its minimum
                // size and the child is forced to exactly that size.
                boxWidth = constraints.minWidth
                boxHeight = constraints.minHeight
                placeable = measurable.measure(Constraints.fixed(constraints.minWidth, constraints.minHeight))
            }
            return layout(
                boxWidth, boxHeight, emptyMap(),
                SingleChildPlacement(placeable, measurable, this, boxWidth, boxHeight, this@BoxMeasurePolicy)
            )
        }

        val placeables = arrayOfNulls<Placeable>(measurables.size)
        // Width and height sit in mutable holders because the same holders are handed to the
        // placement block below.
        val boxWidth = Ref.IntRef()
        boxWidth.element = constraints.minWidth
        val boxHeight = Ref.IntRef()
        boxHeight.element = constraints.minHeight
        var hasMatchParentSizeChildren = false

        val size = measurables.size
        for (index in 0 until size) {
            val measurable = measurables[index]
            val childData = measurable.parentData as? BoxChildParentData
            if (!(childData?.matchParentSize ?: false)) {
                val placeable = measurable.measure(contentConstraints)
                placeables[index] = placeable
                // The box grows to the widest and tallest child that does not match the parent,
                // never below the minimum.
                boxWidth.element = Math.max(boxWidth.element, placeable.width)
                boxHeight.element = Math.max(boxHeight.element, placeable.height)
            } else {
                hasMatchParentSizeChildren = true
            }
        }

        // Children matching the parent size are measured once the box size is known.
        if (hasMatchParentSizeChildren) {
            val width = boxWidth.element
            val height = boxHeight.element
            // Both bounds equal the box size, so each matching child gets that exact size; a
            // dimension equal to Int.MAX_VALUE gets a zero minimum instead.
            val matchParentSizeConstraints = Constraints(
                if (width != Int.MAX_VALUE) width else 0,
                width,
                if (height != Int.MAX_VALUE) height else 0,
                height
            )
            for (index in 0 until size) {
                val measurable = measurables[index]
                val childData = measurable.parentData as? BoxChildParentData
                if (childData?.matchParentSize ?: false) {
                    placeables[index] = measurable.measure(matchParentSizeConstraints)
                }
            }
        }

        // After both passes every slot in placeables is filled, since each child is measured in
        // exactly one of the two loops.
        return layout(
            boxWidth.element, boxHeight.element, emptyMap(),
            MultiPurposeLambda(placeables, measurables, this, boxWidth, boxHeight, this@BoxMeasurePolicy, 0)
        )
    }

    /**
     * Produces text of the form BoxMeasurePolicy(alignment=..., propagateMinConstraints=true).
     */
    override fun toString(): String {
        val sb = StringBuilder("BoxMeasurePolicy(alignment=")
        sb.append(this.alignment)
        sb.append(", propagateMinConstraints=")
        return sb.append(this.propagateMinConstraints).append(')').toString()
    }
}
