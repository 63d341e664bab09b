package exam.flow

import app.exam.model.*
import app.face.result.CreateResourceRequest
import app.flow.sittings.TestSessionStatus
import app.sytarel.photos.ViolationPhoto
import app.sytarel.violation.CaptureUploader
import app.state.DataStoreValue
import app.state.DefaultState
import app.state.ErrorState
import app.state.LoadingState
import com.valviren.kmp.exam.data.dtos.RecommendedItemDTO
import com.valviren.kmp.exam.data.dtos.TestDataDTO
import com.valviren.kmp.sytarel.data.dtos.ViolationPhotoResourceDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

/**
 * Picks the flow of test state events that matches the current test data and UI state,
 * and emits it. Nothing is emitted while the test has no progress data.
 */
suspend fun CombinedFlowProvider.buildTestStateFlow(flowCollector: FlowCollector<TestStateEvent>, source: TestDataSource, state: DataStoreValue) {
    val dto = source as TestDataDTO
    val currentSection = dto.currentSection
    val progress = dto.progress ?: return
    val nextItem = dto.nextItem
    val upcomingItems = progress.upcomingItems
    val currentSectionId = currentSection?.sectionId
    val nextSectionId = nextItem?.section?.sectionId
    val noPendingResponses = dto.pendingResponses.isEmpty()
    // Branch order decides the event: in-progress loading steps, then UI state, win over any item,
    // so the first match is the only flow emitted.
    val combinedFlow: Flow<TestStateEvent> = when {
        dto.loadingSteps.any { it.isInProgress } -> flowOf()
        state is DefaultState -> flowOf()
        state is LoadingState -> flowOf(SectionInterruptFlow)
        // A section counts as completed only when nothing is pending, the next item belongs
        // elsewhere and no upcoming item still shares the current section.
        noPendingResponses && currentSectionId != nextSectionId && currentSectionId != null &&
            upcomingItems.none { (it as RecommendedItemDTO).section.sectionId == currentSectionId } ->
            flowOf(SectionCompleted(currentSection!!.sectionId))
        state is ErrorState && currentSectionId == null ->
            flowOf(SecuritySectionBreakFlow(noItemAvailable = nextItem == null))
        // Reached only when the current section is not completed yet, so a change of section id
        // announces the next section's start.
        nextSectionId != null && currentSectionId != nextSectionId -> flowOf(SectionStart(nextItem!!.section.sectionId))
        nextItem != null -> {
            val itemMapper = mapper
            val item = nextItem.item
            // The item and mapper are read before the lazy flow, so the template flow is built
            // from them only when collected.
            flow { emitAll(createTemplateFlow(itemMapper, item)) }
        }
        // Only the first loading step picks the state; later steps are ignored here.
        dto.loadingSteps.isNotEmpty() -> flowOf(
            DataLoadingState(
                when (dto.loadingSteps.first().type) {
                    ExamLoadingStep.DOWNLOADING_ASSET -> ExamDataState.LOADING_ASSETS
                    ExamLoadingStep.SUBMITTING_RESPONSES -> ExamDataState.NEW_DATA
                }
            )
        )
        // Nothing pending and nothing upcoming ends the flow with a terminal event unless the
        // session status is already TEST_ENDED.
        noPendingResponses && upcomingItems.isEmpty() && dto.status != TestSessionStatus.TEST_ENDED -> flowOf(
            TerminalEvent
        )
        !noPendingResponses -> flowOf(DataErrorState(ExamErrorType.RESPONSE_SUBMISSION_ERROR))
        upcomingItems.isNotEmpty() -> flowOf(DataLoadingState(ExamDataState.NEW_DATA))
        else -> throw Throwable("Unknown test state for $source")
    }
    flowCollector.emitAll(combinedFlow)
}

/**
 * Uploads the violation resource for the request, unless a photo resource with the same token already exists.
 */
suspend fun CaptureUploader.uploadViolationResource(flowCollector: FlowCollector<Any?>, request: CreateResourceRequest, photos: List<ViolationPhoto>) {
    // A matching token means this violation was already stored, so nothing is emitted.
    if (photos.any { (it as ViolationPhotoResourceDTO).token == request.token }) {
        return
    }
    logd("Creating violation resource for $request")
    flowCollector.emitAll(
        uploadViolation(
            reaction = request.reaction,
            reactionType = request.token,
            photoIndex = request.photoIndex,
            photoPath = request.filePath
        )
    )
}
