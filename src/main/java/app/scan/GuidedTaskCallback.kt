package app.scan

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import recording.ReadAloudIntent

/**
 * Single-argument callback on [GuidedTaskTextualViewModel].
 * [typeId] selects the action and the argument is interpreted accordingly;
 * case 1 expects a ReadAloudIntent.
 */
internal class GuidedTaskCallback(
    private val viewModel: GuidedTaskTextualViewModel, private val typeId: Int
) : ((Any?) -> Unit) {
    /**
     * The cast depends on typeId: 0 needs an Int, 1 needs a ReadAloudIntent. A mismatched value
     * throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (typeId) {
            // Updates the elapsed seconds
            0 -> {
                // Any typeId other than 0 or 1 ignores value and sets isInSession to null.
                viewModel.elapsedSeconds.value = value as Int
            }
            // Forwards the intent to the view model
            1 -> {
                val event = value as ReadAloudIntent
                // sendEvent suspends, so it runs in viewModelScope and is cancelled when the view
                // model is cleared.
                viewModel.viewModelScope.launch { viewModel.sendEvent(event) }
            }
            // Clears the reference on completion
            else -> viewModel.isInSession = null
        }
    }
}
