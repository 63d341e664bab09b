/*
 * Steps a language test through an ordered list of test states and advances one index at a time.
 * The list is built lazily from the saved user state, or from the starting section on a fresh
 * test. consumeState moves to the next index, runs that state's side effects, saves the index and
 * sends the state on the repository's update channel. When a section completes, the sections that
 * branch from it are spliced in before the final states. The list and the index are cached in
 * memory, and clear() resets both when the test completes.
 */
package com.valviren.mpp.domain.languagetest.usecases

import com.valviren.mpp.domain.assets.usecases.PrepareAssetUseCase
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.CrashReportingRepository
import com.valviren.mpp.domain.languagetest.models.TestState
import com.valviren.mpp.domain.languagetest.models.TestState.SectionCompleted
import com.valviren.mpp.domain.languagetest.models.TestState.SectionStart
import com.valviren.mpp.domain.languagetest.models.TestState.Setup
import com.valviren.mpp.domain.languagetest.models.TestState.SolvingTemplate
import com.valviren.mpp.domain.languagetest.models.TestState.TestCompleted
import com.valviren.mpp.domain.languagetest.models.toSolvingTemplateTestState
import com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository
import com.valviren.mpp.domain.sytarel.usecases.CameraSytarelUseCase
import kotlinx.coroutines.flow.firstOrNull

/**
 * Class to keep track of a list of AssessmentStates in an ordered fashion and have the ability to branch
 * and inject new states into the list.
 * Consumes AssessmentBranchingUseCases to build a list of SolvingTemplateTestStates that will represent
 * the set of questions that we need to solve in order to finish the test.
 *
 * Note that the concept of an "item" is not leaked out from this class, instead State Objects are built
 * for each item
 * see [toSolvingTemplateTestState]s
 *
 */
internal class AssessmentStateHandlingUseCaseImpl(
    private val crashReportingRepository: CrashReportingRepository,
    private val assessmentRepository: AssessmentRepository,
    private val prepareAssetUseCase: PrepareAssetUseCase,
    private val branchingUseCase: AssessmentBranchingUseCase,
    private val sectionUseCase: AssessmentSectionUseCase,
    private val cameraSytarelUseCase: CameraSytarelUseCase
) : AssessmentStateHandlingUseCase {

    /**
     * Null until first read; getCurrentStateIndex then loads it from the saved user state.
     */
    private var currentStateIndex: Int? = null
    /**
     * Null until getStateList first builds it. handleNewBranch dereferences it directly, so the
     * list must already be built when a section completes.
     */
    private var stateList: MutableList<TestState>? = null

    /**
     * These states always stay at the tail of the list. handleNewBranch removes them and appends
     * them again around any new sections.
     */
    private val finalStates = listOf(
        TestCompleted
    )

    override suspend fun consumeState(): TestState {
        // For example, a current index of 0 (Setup) gives 1, the first SectionStart. Stepping past
        // the last state makes getState throw an index error.
        val nextIndex = getCurrentStateIndex() + 1
        val nextState = getState(nextIndex)

        // This runs before the index is saved and the state is sent. A branch added on
        // SectionCompleted is therefore already in the list when the next call reads it.
        preProcessState(nextState)
        assessmentRepository.setCurrentAssessmentStateIndex(nextIndex)

        with(assessmentRepository.testStateUpdateChannel) {
            send(nextState)
        }

        currentStateIndex = nextIndex

        return getCurrentState()
    }

    suspend fun findCurrentStateIndex(): Int {
        // A failed read falls back to index 0, which is the Setup state.
        return when (val assessmentStateRes = assessmentRepository.getAssessmentUserState()) {
            is ResultWrapper.Success -> assessmentStateRes.data.activeAssessmentStateIndex
            is ResultWrapper.Error -> 0
        }
    }

    suspend fun getStateListForSectionId(sectionId: String): List<TestState> {
        val stateListSection = mutableListOf<TestState>()
        stateListSection.add(SectionStart(sectionId))

        // first throws if no section has this id. Items whose conversion yields null are dropped,
        // so a section can end up with no solving states between its start and completed markers.
        assessmentRepository.getAssessmentSections()
            .first { section -> section.id == sectionId }
            .itemList
            .mapNotNull { templateItemReference -> templateItemReference.toSolvingTemplateTestState() }
            .forEach { solvingTemplate -> stateListSection.add(solvingTemplate) }

        stateListSection.add(SectionCompleted(sectionId))
        return stateListSection
    }

    private fun clear(): ResultWrapper<Unit> {
        currentStateIndex = null
        stateList = null
        return Unit.toSuccess()
    }

    /**
     * Builds the initial list of AssessmentStates from the configuration and saved state.
     */
    suspend fun buildStateList(): List<TestState> {
        // Unlike findCurrentStateIndex, this rethrows a failed user-state read as a
        // RuntimeException.
        val sectionsFromSave =
            when (val userStateRes = assessmentRepository.getAssessmentUserState()) {
                is ResultWrapper.Success -> userStateRes.data
                is ResultWrapper.Error -> throw RuntimeException(userStateRes.throwable)
            }.activeSectionIds
        // A fresh test has no saved sections, so the configured starting section is used and also
        // recorded as an active section.
        val sectionsToAdd = if (sectionsFromSave.isNotEmpty()) {
            sectionsFromSave
        } else {
            listOf(assessmentRepository.getSittingConfiguration().startingSectionId)
                .also { assessmentRepository.addNewActiveSection(it.first()) }
        }

        // The resulting order is Setup, then SectionStart, the item states and SectionCompleted
        // for each section, then TestCompleted. For example, one section with two items gives six
        // states.
        val stateList = mutableListOf<TestState>()
        stateList.add(Setup)
        stateList.addAll(sectionsToAdd.flatMap { getStateListForSectionId(it) })
        stateList.addAll(finalStates)
        return stateList
    }

    override suspend fun getCurrentState(): TestState {
        return getState(getCurrentStateIndex())
    }

    suspend fun getCurrentStateIndex(): Int {
        if (currentStateIndex == null) {
            currentStateIndex = findCurrentStateIndex()
        }
        return currentStateIndex!!
    }

    suspend fun getState(index: Int): TestState {
        return getStateList()[index]
    }

    suspend fun getStateList(): MutableList<TestState> {
        if (stateList == null) {
            stateList = buildStateList().toMutableList()
        }
        return stateList!!
    }

    suspend fun handleNewBranch(parentSectionId: String): ResultWrapper<Unit> {
        return when (val branchingSectionsIdsRes = branchingUseCase.getBranchingSectionsIds(parentSectionId)) {
            is ResultWrapper.Success -> {
                // The branch sections are recorded as active so that the saved user state also
                // lists them.
                branchingSectionsIdsRes.data.forEach { sectionId ->
                    assessmentRepository.addNewActiveSection(sectionId)
                }
                val branchingSectionList = branchingSectionsIdsRes.data
                    .flatMap { sectionId -> getStateListForSectionId(sectionId) }
                    .toMutableList()
                // Removing the final states and adding them again keeps TestCompleted last, with
                // the new sections directly before it.
                stateList!!.removeAll(finalStates)
                stateList!!.addAll(branchingSectionList)
                stateList!!.addAll(finalStates)
                ResultWrapper.Success(Unit)
            }
            is ResultWrapper.Error -> {
                // The error is returned unchanged, so preProcessState logs it.
                branchingSectionsIdsRes
            }
        }
    }

    suspend fun preProcessState(testState: TestState) {
        val res = when (testState) {
            is SectionStart -> {
                val sectionResult = sectionUseCase.getSection(testState.sectionId).firstOrNull()

                if (sectionResult != null) {
                    // Listening assets are prepared only when the section title contains
                    // "Reading". A missing section or a null title skips this step.
                    val isListeningSection: Boolean = sectionResult.title?.contains("Reading") ?: false
                    if (isListeningSection) {
                        prepareAssetUseCase.prepareListeningAssets()
                    }
                }

                assessmentRepository.setCurrentSectionId(testState.sectionId)
            }
            is SectionCompleted -> {
                handleNewBranch(testState.sectionId)
            }
            is SolvingTemplate -> {
                val sittingDefinition = assessmentRepository.getSittingDefinition()
                cameraSytarelUseCase.onSolvingQuestionDisplayed(sittingDefinition.sittingId)
                ResultWrapper.Success(Unit)
            }
            is TestCompleted -> {
                clear()
            }
            else -> {
                ResultWrapper.Success(Unit)
            }
        }

        // Only Error results are reported. A failure here does not stop consumeState from saving
        // the index and sending the state.
        if (res is ResultWrapper.Error) crashReportingRepository.logFatalEvent(res.throwable)
    }
}
