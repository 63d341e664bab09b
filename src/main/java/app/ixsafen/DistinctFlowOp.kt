package app.ixsafen

import app.flow.sittings.CefrLevel
import app.modules.features.score.viewmodel.CefrTitle
import app.sytarel.monitor.KindFlowCollector
import com.valviren.features.quaravo.display.ScoreDisplayFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow of [source]'s values as the case [index] maps them, with [owner] the object the case reads
 * (a merged class of the app's flow operators; written from its callers, no file declared it). Case
 * 17: the score display's CEFR level as the title of that level, from the fragment's resources
 * (null for a level that has none). Case 6: the photos' upload states once every upload has ended
 * (`KindFlowCollector`'s kind 8, which the merged class's case hands them to).
 */
class DistinctFlowOp(
    private val source: Flow<*>,
    private val owner: Any?,
    private val index: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (index == 6) return source.collect(KindFlowCollector(collector, 8))
        source.collect { value ->
            collector.emit(
                when (index) {
                    17 -> CefrTitle.values().firstOrNull { it.name == (value as CefrLevel).name }
                        ?.let { (owner as ScoreDisplayFragment).getString(it.stringRes) }
                    else -> value
                }
            )
        }
    }
}
