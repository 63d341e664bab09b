/*
 * Logs and passes on the current item IDs for a TestStartedEvent. It wraps the ID flow in a
 * CurrencyProvider and logs once when collection starts and again for each value, null included.
 */
package app.feature.writing

import app.face.result.TestStartedEvent
import app.logging3.logMessage
import app.source.AudioObserver
import co.CurrencyProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class CurrentItemFlowSource(
    private val currentItemIdFlow: Flow<Long?>,
) : AudioObserver<TestStartedEvent> {
    /**
     * The start log sits inside the wrapped flow, while the per-value log follows the
     * CurrencyProvider.
     */
    override fun observe(event: TestStartedEvent): Flow<Long?> = CurrencyProvider(
        currentItemIdFlow
            .onStart {
                this@CurrentItemFlowSource.logMessage("Started collecting current item IDs for $event.", null)
            },
        9,
    )
        .onEach { itemId ->
            this@CurrentItemFlowSource.logMessage(
                if (itemId != null) {
                    "Now playing $itemId for $event."
                } else {
                    "No current item for $event."
                },
                null,
            )
        }
}
