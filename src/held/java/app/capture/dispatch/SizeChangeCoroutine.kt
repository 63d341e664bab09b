/*
 * Stores the centre of the pointer-input area as the node's press centre, then runs combined tap
 * and press detection until that block finishes.
 */
package app.capture.dispatch

import app.compose.view.FlowScope
import app.gestures.PressScope
import app.gestures.TapAndPressBlock
import app.gestures.TapGestures
import app.ui6.UiHelpers
import app.density.IntSizeCompanion
import app.util.ComposableFunctions
import kotlinx.coroutines.coroutineScope

/** Pointer-input coroutine: stores the centre of the node, then runs press and tap detection. */
class SizeChangeCoroutine(
    val node: ErrorMessage
) {
    suspend operator fun invoke(scope: FlowScope) {
        val size = scope.size
        // The high and low 32-bit halves of size are halved separately with integer division. For
        // example, halves of 301 and 120 become 150 and 60.
        val center = ComposableFunctions.packInts(
            (size shr 32).toInt() / 2,
            (size and 0xFFFFFFFFL).toInt() / 2
        )
        val defaultSize = IntSizeCompanion.defaultValue

        node.pressCenter.value = UiHelpers.pack(
            (center shr 32).toInt(),
            (center and 0xFFFFFFFFL).toInt()
        )

        val onPress = ResizeJob(node)
        val onTap = DispatchLambda(node, 2)
        val noPress = TapGestures.noPress
        val pressScope = PressScope(scope)
        coroutineScope {
            TapAndPressBlock(scope, onPress, onTap, pressScope)(this)
        }
    }
}
