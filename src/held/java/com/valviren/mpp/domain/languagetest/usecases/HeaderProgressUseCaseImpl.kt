/*
 * Builds a stream of header progress states for the test section by merging three sources: one
 * snapshot of the current section, a recomputation each time a question is resolved, and a fresh
 * zero-answered state whenever the test state reports a section start. All three paths end in
 * createTestProgressState, which packs the counts and an integer percentage into one state. Nulls
 * from failed current-section lookups are dropped before the merged flow reaches collectors.
 */
package com.valviren.mpp.domain.languagetest.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.repositories.CrashReportingRepository
import com.valviren.mpp.domain.languagetest.models.TestState
import com.valviren.mpp.domain.languagetest.repositories.AnswersRepository
import com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository
import com.valviren.mpp.domain.languagetest.uimodels.HeaderProgressState
import com.valviren.mpp.domain.languagetest.uimodels.SectionProgressState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal class HeaderProgressUseCaseImpl(
    private val assessmentSectionUseCase: AssessmentSectionUseCase,
    private val answersRepository: AnswersRepository,
    private val assessmentRepository: AssessmentRepository,
    private val crashReportingRepository: CrashReportingRepository
) : HeaderProgressUseCase {

    /**
     * Integer division truncates, so 3 of 7 answered gives 300 / 7 = 42, and 100 appears only when
     * the answered count reaches the total.
     */
    private fun calculateSectionProgressPercentage(totalQuestions: Int, answeredQuestions: Int): Int {
        return (answeredQuestions * 100) / totalQuestions
    }

    private fun createTestProgressState(
        sectionId: String,
        sectionTitle: String,
        sectionIndex: Int,
        totalQuestions: Int,
        answeredCount: Int,
    ) = HeaderProgressState(
        sectionId = sectionId,
        sectionTitle = sectionTitle,
        noAnsQs = answeredCount,
        totalNoQsInSection = totalQuestions,
        sectionProgress = SectionProgressState(
            percent = calculateSectionProgressPercentage(totalQuestions, answeredCount),
            sectionIndex = sectionIndex
        )
    )

    /**
     * flattenMerge collects the three inner flows concurrently, so snapshot, answer and
     * section-start emissions interleave in arrival order rather than one source after another.
     */
    override suspend fun getHeaderProgressFlow(): Flow<HeaderProgressState> {
        return flowOf(
            getLastProgressStateFlow(),
            getQuestionAnsweredProgressFlow(),
            getSectionChangedProgressFlow(),
        ).flattenMerge()
            .filterNotNull()
    }

    suspend fun getLastProgressStateFlow(): Flow<HeaderProgressState?> {
        // flowOf takes an already computed value, so the snapshot is taken when this function is
        // called, not when the flow is collected.
        return flowOf(getLatestSectionProgressState())
    }

    suspend fun getLatestSectionProgressState(): HeaderProgressState? {
        // When the current section cannot be found, the result is null and nothing is reported,
        // unlike the answered-count failure below.
        val section = when (val r = assessmentSectionUseCase.getCurrentSection()) {
            is ResultWrapper.Success -> r.data
            is ResultWrapper.Error -> return null
        }
        val answeredCount: Int = when (val r = assessmentSectionUseCase.getNoOfAnsweredQuestionInSection(section.id)) {
            is ResultWrapper.Success -> r.data
            is ResultWrapper.Error -> {
                crashReportingRepository.logNonFatalEvent(r.throwable)
                0
            }
        }

        val sectionIndex = assessmentSectionUseCase.getCurrentSectionIndex()
        val totalQuestions = assessmentSectionUseCase.getQuestionNoInSection(section.id)

        return createTestProgressState(
            sectionId = section.id,
            sectionTitle = section.title,
            sectionIndex = sectionIndex,
            totalQuestions = totalQuestions,
            answeredCount = answeredCount,
        )
    }

    suspend fun getQuestionAnsweredProgressFlow(): Flow<HeaderProgressState?> {
        // Each value from the channel triggers a full recomputation of the current section state;
        // the value itself is not used.
        return answersRepository.questionResolvedChannel.asFlow()
            .map { getLatestSectionProgressState() }
    }

    suspend fun getSectionChangedProgressFlow(): Flow<HeaderProgressState> {
        return assessmentRepository.testStateUpdateChannel.asFlow()
            .filterIsInstance<TestState.SectionStart>()
            .map { mapSectionIndexToTestProgressState(it.sectionId) }
    }

    suspend fun mapSectionIndexToTestProgressState(sectionId: String): HeaderProgressState {
        val section = assessmentSectionUseCase.getSectionById(sectionId)
        val totalQuestions = assessmentSectionUseCase.getQuestionNoInSection(sectionId)
        // The index comes from the current section at mapping time, not from sectionId, while the
        // title and total come from sectionId.
        val sectionIndex = assessmentSectionUseCase.getCurrentSectionIndex()
        return createTestProgressState(
            sectionId = sectionId,
            sectionTitle = section.title,
            sectionIndex = sectionIndex,
            totalQuestions = totalQuestions,
            answeredCount = 0 // New Section No Question has been answered yet
        )
    }
}
