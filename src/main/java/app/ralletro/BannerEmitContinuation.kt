package app.ralletro

import app.singletons.BannerEvent

/**
 * Emits a [BannerEvent] on the view model's event flow.
 */
internal class BannerEmitContinuation(
    private val viewModel: BannerViewModel,
    private val value: BannerEvent
) {
    /**
     * Suspends when the ten-slot buffer is full; returns immediately while there is room or no
     * collectors.
     */
    suspend fun emit() {
        viewModel.events.emit(value)
    }
}
