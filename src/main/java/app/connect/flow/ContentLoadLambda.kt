/*
 * Clears the given focus manager's focus on every tap detected in the pointer input scope it is
 * invoked with.
 */
package app.connect.flow

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ContentLoadLambda(private val brush: FocusManager) {
    suspend operator fun invoke(it: PointerInputScope) {
        it.detectTapGestures(
            onTap = { brush.clearFocus() }
        )
    }
}
