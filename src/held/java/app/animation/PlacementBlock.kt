/*
 * Walks five lists of x1.Y_2 items in a fixed order: leading, center, trailing, header, then
 * footer. Each item goes to x1.X_2.d with an x and y offset computed from the stored heights and
 * insets. Within a list, items keep their list order, and every group uses x 0 except the footer.
 */
package app.animation

import kotlin.Unit
import kotlin.jvm.internal.Lambda

class PlacementBlock(
    val leadingPlaceables: ArrayList<x1.Y_2>,
    val centerPlaceables: ArrayList<x1.Y_2>,
    val trailingPlaceables: ArrayList<x1.Y_2>,
    val headerPlaceables: ArrayList<x1.Y_2>,
    val footerPlaceables: ArrayList<x1.Y_2>,
    val topOffset: Int,
    val containerHeight: Int,
    val peekHeight: Int,
    val headerInset: Int?,
    val insets: A3.U_2?,
    val footerInset: Int?,
) : Lambda<Unit>(1), Function1<x1.X_2, Unit> {

    override operator fun invoke(scope: x1.X_2) {
        val leadingSize = leadingPlaceables.size
        for (i in 0 until leadingSize) {
            val placeable = leadingPlaceables[i]
            x1.X_2.d(scope, placeable, 0, topOffset)
        }
        val centerSize = centerPlaceables.size
        for (i in 0 until centerSize) {
            val placeable = centerPlaceables[i]
            x1.X_2.d(scope, placeable, 0, 0)
        }
        val trailingSize = trailingPlaceables.size
        for (i in 0 until trailingSize) {
            val placeable = trailingPlaceables[i]
            // With containerHeight 800 and peekHeight 120, each trailing item gets y 680.
            val y = containerHeight - peekHeight
            x1.X_2.d(scope, placeable, 0, y)
        }
        val headerSize = headerPlaceables.size
        for (i in 0 until headerSize) {
            val placeable = headerPlaceables[i]
            // A null headerInset counts as 0, so header items then get y equal to containerHeight,
            // for example 800.
            val value = headerInset ?: 0
            x1.X_2.d(scope, placeable, 0, containerHeight - value)
        }
        val footerSize = footerPlaceables.size
        for (i in 0 until footerSize) {
            val placeable = footerPlaceables[i]
            // A null insets object and a null footerInset each fall back to 0, giving x 0 and y
            // containerHeight.
            val x = insets?.a ?: 0
            val y = footerInset ?: 0
            x1.X_2.d(scope, placeable, x, containerHeight - y)
        }
    }
}
