package app.connect.flow

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class ContentLoadLambda(private val brush: i1.g) {
    /**
     * Any tap on the content clears focus, which hides the keyboard of a focused field.
     */
    suspend operator fun invoke(it: PointerInputScope) {
        it.detectTapGestures(
            onTap = { brush.clearFocus() }
        )
    }
}
