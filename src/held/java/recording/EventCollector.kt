/*
 * Routes each press detected on the pointer scope to the state transition handler.
 */
package recording

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

internal suspend fun AudioRecordingViewModel.eventCollector(
    pointerScope: PointerInputScope,
    enabledFlow: State<Boolean>,
    lifecycleOwner: CoroutineScope,
    triesFlow: State<RecordingComponentState>,
) {
    // Only onPress is handled; its scope lets the handler wait for the release.
    pointerScope.detectTapGestures(onPress = {
        stateTransitionHandler(this, enabledFlow, lifecycleOwner, triesFlow)
    })
}
