package app.brand.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Waits for each gesture and invokes [onLaunchCollectionEvent] when its first
 * pointer event is a press
 *
 * @param onLaunchCollectionEvent The lambda to be invoked on a press
 */
internal suspend fun PointerInputScope.LaunchCollector(
    onLaunchCollectionEvent: () -> Unit
) {
    // Only the first event of each gesture is checked. Later moves or releases in the same gesture
    // never trigger the callback.
    awaitEachGesture {
        val event = awaitPointerEvent()
        if (event.type == PointerEventType.Press) {
            onLaunchCollectionEvent()
        }
    }
}
