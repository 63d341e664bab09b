/*
 * One callback class serves three roles chosen by kind: 0 stores an Int into attemptCount, 1 sends
 * an intent to the event channel from a new viewModelScope coroutine, and any other value clears
 * the job.
 */
package readaloud

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import recording.ReadAloudIntent

internal class ReadAloudLambda(
    private val viewModel: ReadAloudViewModel,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                viewModel.attemptCount.value = p1 as Int
                return
            }
            1 -> {
                val event = p1 as ReadAloudIntent
                // The send can suspend, so it runs in a launched coroutine and the caller does not
                // wait.
                viewModel.viewModelScope.launch { viewModel.eventChannel.send(event) }
            }
            else -> {
                viewModel.job = null
            }
        }
    }
}
