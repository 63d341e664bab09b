/*
 * Keeps a StateFlow whose type allows only null, logs each value it holds on a Default-dispatcher
 * coroutine, and exposes three MappedFlow views of its non-null values. clearStoredData is the
 * only writer. It emits null for the two area-state events and throws for any other event.
 */
package app.repository

import app.capture.dispatch.MiscHelpers
import app.core.crypto.AreaStateExpandedEvent
import app.core.crypto.AreaStateToggledEvent
import app.core.crypto.SittingEvent
import app.feature.config.ConfigSource
import app.feature.config.DataSource
import app.feature.config.EventConfig
import app.feature.result.MappedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class StoredDataRepository : StoredDataSource, DataSource, ConfigSource, EventConfig {
    private val state = MutableStateFlow<Nothing?>(null)

    init {
        val repository = this
        // The scope is created here and not stored, so nothing in this class can cancel the
        // logging collector.
        CoroutineScope(Dispatchers.Default)
            .apply {
                state.onEach {
                    MiscHelpers.logMessage(
                        "📸|",
                        repository::class.simpleName,
                        "| New state - null "
                    )
                }
                    .flowOn(Dispatchers.Default)
                    .launchIn(this)
            }
    }

    /**
     * All three flows read the same state through filterNotNull and differ only in the integer
     * passed to MappedFlow.
     */
    override val id: Flow<*> get() = MappedFlow(state.filterNotNull(), 13)
    override fun observeItems(): Flow<*> = MappedFlow(state.filterNotNull(), 14)

    override fun observeStatus(): Flow<*> = MappedFlow(state.filterNotNull(), 12)

    override suspend fun clearStoredData(event: SittingEvent): Result<Unit> {
        when (event) {
            AreaStateExpandedEvent, AreaStateToggledEvent -> {
                // Emitting null again changes nothing, because a StateFlow skips values equal to
                // its current one. The logger in init therefore fires only for the initial null.
                state.emit(null)
            }
            else -> error("Event ($event) handling not implemented.")
        }
        // Reached only for the two handled events. Other events throw IllegalStateException from
        // error instead of returning a failed Result.
        return Result.success(Unit)
    }
}
