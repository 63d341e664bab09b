package developeroptions

import kotlinx.coroutines.flow.FlowCollector

// Replaces a failed upstream with a single fallback value
internal class CatchErrorFunction(private val code: Int) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    /**
     * Codes 0 and 1 fall back to false; any other code emits null.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        when(code) {
            0 -> collector.emit(false)
            1 -> collector.emit(false)
            else -> collector.emit(null)
        }
    }
}
