/*
 * Places one placeable at the origin through one of three X_2 helpers chosen by index. Index 3 is
 * the exception: it works out the position itself from Y1.i_2.b and the placeable's e, and mirrors
 * it when the layout is not left to right.
 */
package app.ui.layout

import x1.X_2
import x1.Y_2

class PlaceLambda(
    val placeable: Y_2,
    val index: Int
) : (X_2) -> Unit {
    override fun invoke(scope: X_2): Unit = when (index) {
        13 -> X_2.h(scope, placeable, 0, 0)
        7, 9, 10, 14, 15 -> X_2.d(scope, placeable, 0, 0)
        3 -> {
            val topLeft = Y1.i_2.b
            val layoutDirection = scope.a()

            // Outside left-to-right layouts the offset is mirrored against the parent width
            if (layoutDirection == Y1.l_2.Ltr || scope.b() == 0) {
                val position = placeable.e
                // Packed positions carry the first coordinate in the high 32 bits and the second
                // in the low 32 bits; each pair is unpacked, added coordinate by coordinate and
                // packed again with Rm.a_2.f.
                placeable.V(Rm.a_2.f((topLeft shr 32).toInt() + (position shr 32).toInt(), (topLeft and 0xffffffffL).toInt() + (position and 0xffffffffL).toInt()), 0.0f, null)
            } else {
                // Example: scope.b() 200, placeable.a 50 and a first topLeft coordinate of 10 give
                // 140, while the second coordinate is kept as it is.
                val targetPosition = Rm.a_2.f(scope.b() - placeable.a - (topLeft shr 32).toInt(), (topLeft and 0xffffffffL).toInt())
                val position = placeable.e
                placeable.V(Rm.a_2.f((targetPosition shr 32).toInt() + (position shr 32).toInt(), (targetPosition and 0xffffffffL).toInt() + (position and 0xffffffffL).toInt()), 0.0f, null)
            }
        }
        else -> X_2.g(scope, placeable, 0, 0)
    }
}
