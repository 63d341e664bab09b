/*
 * Forwards callback values into the view model's channels. Type 0 casts to ReadAloudIntent for
 * intentChannel, and any other type casts to EmptyState for eventChannel.
 */
package lordevia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import recording.ReadAloudIntent

internal class IntentHandler(val type: Int, val viewModel: LordeViaViewModel): (Any?) -> Unit  {

    override fun invoke(intent: Any?) {

        when(type) {
            0 -> {
                val readAloudIntent = intent as ReadAloudIntent
                // The send runs in a launched coroutine, so the non-suspending callback returns at
                // once.
                viewModel.viewModelScope.launch {
                    viewModel.intentChannel.send(readAloudIntent)
                }
            }
            else -> {
                val state = intent as EmptyState
                viewModel.viewModelScope.launch {
                    viewModel.eventChannel.send(state)
                }
            }
        }

    }

}
