/*
 * Sets the view model's isLoading to true for 1.5 seconds, then to false.
 */
package app.chat

import kotlinx.coroutines.delay

class HighlightPulseJob(private val viewModel: ChatViewModel) {

    suspend fun run() {
        viewModel.isLoading.value = true
        delay(1500L)
        viewModel.isLoading.value = false
    }
}
