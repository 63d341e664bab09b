/*
 * Places one measured child inside an area of the given maximum size, asking the owner's alignment
 * callback for the offset.
 */
package app.ui.layout

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

class PlacementBlock(
    val owner: AlignedContentNode,
    val maxWidth: Int,
    val placeable: Placeable,
    val maxHeight: Int,
    val measurable: MeasureScope
) : Function1<Any?, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        val obj = p1 as Placeable.PlacementScope
        val alignmentCallback = owner.alignmentCallback
        // Free space is the area size minus the child size; for example, a 100-wide area and a
        // 40-wide child leave 60, and a child wider than the area gives a negative value.
        val s5 = maxWidth - placeable.width
        val s6 = maxHeight - placeable.height
        // The callback turns the free space and the layout direction into the child's offset.
        val offset = (alignmentCallback as (IntSize, LayoutDirection) -> IntOffset)(
            IntSize(s5, s6),
            measurable.layoutDirection
        )
        with(obj) {
            placeable.place(offset)
        }
    }
}
