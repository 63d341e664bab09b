package exam.flow

import app.exam.model.*
import app.flow.sittings.TestSessionStatus
import app.state.DataStoreValue
import app.state.DefaultState
import app.state.ErrorState
import app.state.LoadingState
import app.exam.model.ErrorState as DataErrorState
import app.exam.model.LoadingState as DataLoadingState
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import com.valviren.kmp.exam.data.dtos.TestDataDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * Picks the flow of test state events that matches the current test data and UI state,
 * and emits it. Nothing is emitted while the test has no progress data.
 */
suspend fun CombinedFlowProvider.buildTestStateFlow(flowCollector: FlowCollector<VelriLia>, source: TestDataSource, state: DataStoreValue?) {
    val dto = source as TestDataDTO
    val currentSection = dto.currentSection
    val progress = dto.activeProgress ?: return
    val nextItem = dto.currentItem
    val upcomingItems = progress.recommendations
    val currentSectionId = currentSection?.id
    val nextSectionId = nextItem?.section?.id
    // A response is pending while its submission runs, or while its item is still recommended (the server has not taken it).
    val noPendingResponses = dto.pendingJobs.none { it.type == ExamLoadingStep.SUBMITTING_RESPONSES } &&
        dto.cachedResponses.none { response -> upcomingItems.any { (it as RecommendedItemDTO).item.id == response.itemId } }
    // Branch order decides the event: in-progress loading steps, then UI state, win over any item,
    // so the first match is the only flow emitted.
    val combinedFlow: Flow<VelriLia> = when {
        dto.pendingJobs.any { it.isBlocking } -> flowOf()
        state is DefaultState -> flowOf()
        state is LoadingState -> flowOf(SectionInterruptFlow)
        // A section counts as completed only when nothing is pending, the next item belongs
        // elsewhere and no upcoming item still shares the current section.
        noPendingResponses && currentSectionId != nextSectionId && currentSectionId != null &&
            upcomingItems.none { (it as RecommendedItemDTO).section.id == currentSectionId } ->
            flowOf(SectionCompleted(currentSection!!.id))
        state is ErrorState && currentSectionId == null ->
            flowOf(SecuritySectionBreakFlow(noItemAvailable = nextItem == null))
        // Reached only when the current section is not completed yet, so a change of section id
        // announces the next section's start.
        nextSectionId != null && currentSectionId != nextSectionId -> flowOf(SectionStart(nextItem!!.section.id))
        nextItem != null -> {
            val itemMapper = mapper
            val item = nextItem.item
            // The item and mapper are read before the lazy flow, so the template flow is built
            // from them only when collected.
            flow { emitAll(createTemplateFlow(itemMapper, item)) }
        }
        // Only the first loading step picks the state; later steps are ignored here.
        dto.pendingJobs.isNotEmpty() -> flowOf(
            DataLoadingState(
                when (dto.pendingJobs.first().type) {
                    ExamLoadingStep.DOWNLOADING_ASSET -> ExamDataState.LOADING_ASSETS
                    ExamLoadingStep.SUBMITTING_RESPONSES -> ExamDataState.NEW_DATA
                }
            )
        )
        // Nothing pending and nothing upcoming ends the flow with a terminal event unless the
        // session status is already TEST_ENDED.
        noPendingResponses && upcomingItems.isEmpty() && dto.sittingStatus != TestSessionStatus.TEST_ENDED -> flowOf(
            TerminalEvent
        )
        !noPendingResponses -> flowOf(DataErrorState(ExamErrorType.RESPONSE_SUBMISSION_ERROR))
        upcomingItems.isNotEmpty() -> flowOf(DataLoadingState(ExamDataState.NEW_DATA))
        else -> throw Throwable("Unknown test state for $source")
    }
    flowCollector.emitAll(combinedFlow)
}

/**
 * The item's template flow: [TemplateItemCollector] over the exam's dependencies (written from
 * [buildTestStateFlow]'s call).
 */
private fun createTemplateFlow(itemMapper: ExamDependencies, item: AssetItem): Flow<VelriLia> =
    flow { TemplateItemCollector(itemMapper, item).collect(this as FlowCollector<Any>) }

/**
 * The test state step that [CombinedFlowProvider] combines the sessions and the proctoring state
 * with: [buildTestStateFlow] on the provider.
 */
class TestStateFlowLambda(private val provider: CombinedFlowProvider) :
    suspend (FlowCollector<VelriLia>, TestDataSource, DataStoreValue?) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<VelriLia>, source: TestDataSource, state: DataStoreValue?) =
        provider.buildTestStateFlow(flowCollector, source, state)
}
