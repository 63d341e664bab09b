/*
 * Placement callback for a single measured child that captures the box size and policy and passes
 * them to BoxLayout.placeWithAlignment.
 */
package app.ui.layout

import x1.K_2
import x1.N_2
import x1.X_2
import x1.Y_2

class MeasureAndPlaceLambda(
    val placeable: Y_2,
    val measurable: K_2,
    val measureScope: N_2,
    val width: Int,
    val height: Int,
    val measurePolicy: BoxMeasurePolicy
) : Function1<X_2, Unit> {
    override operator fun invoke(scope: X_2) {
        // The direction and alignment are read when the callback runs, not when it is built.
        val layoutDirection = measureScope.layoutDirection
        val alignment = measurePolicy.alignment
        BoxLayout.placeWithAlignment(scope, placeable, measurable, layoutDirection, width, height, alignment)
    }
}
