package app.feature.preflight

import app.contract.AnalysisRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The in-exam banner's speech source, which [app.ralletro.BannerViewModel] holds (`CoreDefinitionsFactory`'s
 * case 8 builds it over one definition): its [speechFlow], read by `FlowCollectionCoroutine`.
 */
class PreflightPolicy(val speechFlow: SpeechFlow)

/**
 * The banner's events' source, written from `FlowCollectionCoroutine`'s reads: the proctoring store whose
 * reactions become banner events, and their emission to the coroutine's flow.
 */
class SpeechFlow(val store: AnalysisRepository) {
    suspend fun emitUpdates(collector: FlowCollector<Any?>, updates: Flow<Any?>) = collector.emitAll(updates)
}
