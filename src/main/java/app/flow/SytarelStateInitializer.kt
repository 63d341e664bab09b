/*
 * Puts a fresh state built from the given photos, text durations and screen state into the store,
 * then forwards every later non-null state to the collector.
 */
package app.flow

import com.valviren.kmp.sytarel.domain.models.HistoricalAnalysisIdentifier
import com.valviren.kmp.sytarel.domain.models.ScreenState as ActionType
import com.valviren.kmp.sytarel.domain.models.SecurityFeatureConfiguration as SytarelResourceResultDTO
import com.valviren.kmp.sytarel.data.dtos.SytarelStateDTO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlin.time.Duration

/**
 * Seeds the shared sytarel state, then streams every later change.
 */
internal class SytarelStateInitializer(
    private val staticPhotos: List<SytarelResourceResultDTO>,
    private val staticText: Map<HistoricalAnalysisIdentifier, Duration>,
    private val scState: ActionType,
    private val store: SytarelResourceStore,
) {
    suspend fun initialize(collector: FlowCollector<SytarelStateDTO>) {
        // Arguments are positional. The same staticPhotos list fills the first two slots, and the
        // rest start empty, false, true, null or zero.
        val initialState = SytarelStateDTO(
            staticPhotos,
            staticPhotos,
            staticText,
            emptyList(),
            emptyList(),
            scState,
            emptyList(),
            emptyList(),
            emptyList(),
            false,
            true,
            null,
            0
        )
        store.stateFlow.emit(initialState)
        // The state flow never completes, so this suspends until the collecting coroutine is
        // cancelled. States cleared to null are skipped, and rapid successive states may be
        // conflated.
        collector.emitAll(store.stateFlow.filterNotNull())
    }
}
