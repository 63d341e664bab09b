/*
 * Builds the exam header for the current item: a "Part N - name" title, a section progress
 * percentage, an optional item time limit and the section count from SectionCounter. Adaptive core
 * skills variants read their progress step size from the test data in dataSource and return early
 * with no time limit. All other variants take the step size from a fixed table keyed by variant
 * and section type, and speaking and writing variants also read the time limit from the item. Both
 * paths compute progress the same way, so each completed item closes a fixed fraction of the gap
 * left to 100.
 */
package exam.flow

import com.valviren.kmp.exam.data.dtos.examproperties.CoreSkillsExamPropertiesDTO
import com.valviren.kmp.exam.data.dtos.items.AnswerTheQuestionItemDTO
import com.valviren.kmp.exam.data.dtos.items.DescribeTheImageItemDTO
import com.valviren.kmp.exam.data.dtos.items.GuidedTaskTextualItemDTO
import com.valviren.kmp.exam.data.dtos.items.GuidedTaskVisualItemDTO
import com.valviren.kmp.exam.data.dtos.items.HaveAChatItemDTO
import com.valviren.kmp.exam.data.dtos.items.IxdeVanItemDTO
import com.valviren.kmp.exam.data.dtos.items.ListenAndWriteItemDTO
import com.valviren.kmp.exam.data.dtos.items.ReadAloudItemDTO
import com.valviren.kmp.exam.domain.models.TemplateType
import app.exam.model2.HeaderProgressState
import com.valviren.mpp.domain.languagetest.uimodels.SectionProgressState as SectionProgress
import app.exam.model.AssetItem
import app.exam.model.ExamSectionState
import app.exam.model.QuestionType as SectionType
import app.repository.AnswerState as ExamContent
import app.exam.model.ExamProperties as ExamItem
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull
import app.flow.sittings.TestVariant

/**
 * dataSource is read only on the adaptive path, to fetch the test properties that hold the step
 * size.
 */
class SectionHeaderProvider(
    val dataSource: ExamContent,
    @Suppress("unused") sectionCounter: SectionCounter
) {

    /**
     * Calculates the header progress state for the exam.
     * @param item The current AssetItem being displayed
     * @param section The current ExamSectionState
     * @param completedItems The number of items completed in the current section
     * @param assessmentType The type of assessment being taken
     * @return HeaderProgressState containing the calculated progress information
     * @throws IllegalStateException if the item type or the progress step size cannot be determined
     */
    suspend fun calculateHeaderProgress(
        item: AssetItem,
        section: ExamSectionState,
        completedItems: Int,
        assessmentType: TestVariant
    ): HeaderProgressState {
        // section.index is zero-based, so index 0 with display name "Reading" gives "Part 1 -
        // Reading".
        val sectionName = "Part ${section.index + 1} - ${section.displayName}"

        // Stays null unless a speaking or writing variant sets it below, so the header carries a
        // time limit only for those variants.
        var timeProgressMs: Int? = null

        if (
            assessmentType === TestVariant.CORE_SKILLS_ADAPTIVE
            || assessmentType === TestVariant.MINI_CORE_SKILLS_ADAPTIVE
        ) {
            // Takes the first non-null test data emission, or null if the flow completes without
            // one. A non-null value that is not CoreSkillsExamPropertiesDTO makes the cast on the
            // next line throw ClassCastException.
            val testDTO = dataSource.getTestDataFlow().mapNotNull {
                it as ExamItem?
            }.firstOrNull()
            // Truncates the configured step to two decimals, for example 0.1279 becomes 12.79,
            // then 12, then 0.12. A missing configuration or step size raises
            // IllegalStateException.
            val progressStepSize =
                (testDTO as CoreSkillsExamPropertiesDTO?)?.contentConfiguration?._coreSkillsProgressStepSize?.let {
                    // Rounded down to whole percent, kept as a fraction like the fixed step sizes
                    (it.toDouble() * 100).toInt() / 100.0
                }
                    ?: error("Unable to determine header progress for a core skills adaptive test if step size is null")
            // Each completed item adds step × (100 − progress). With step 0.12 and two items: 12,
            // then 12 + 88 × 0.12 = 22.56, shown as 22. Zero items give 0, and any step below 1
            // never reaches 100.
            var currentProgressPercentage = 0.0
            repeat(completedItems) {
                currentProgressPercentage += (100 - currentProgressPercentage) * progressStepSize
            }

            // The early return skips the time-limit and fixed step-size logic below, so
            // currentItemTime is always null here.
            return HeaderProgressState(
                currentTitle = sectionName,
                sectionProgressState = SectionProgress(
                    progressPercentage = currentProgressPercentage.toInt(),
                    sectionIndex = section.index
                ),
                currentItemTime = timeProgressMs,
                totalSections = SectionCounter.totalSections(assessmentType)
            )
        }

        // Only these four variants carry a per-item time limit. Core skills variants fall through
        // with timeProgressMs left null.
        when (assessmentType) {
            TestVariant.SPEAKING,
            TestVariant.WRITING,
            TestVariant.MINI_SPEAKING,
            TestVariant.MINI_WRITING -> {
                // The item is cast to the DTO class matching its template. A mismatched class
                // throws ClassCastException, and a template not listed raises
                // IllegalStateException.
                when (item.template) {
                    TemplateType.GUIDED_TASK_TEXTUAL -> timeProgressMs =
                        (item as GuidedTaskTextualItemDTO).timeLimit

                    TemplateType.GUIDED_TASK_VISUAL -> timeProgressMs =
                        (item as GuidedTaskVisualItemDTO).timeLimit

                    TemplateType.LISTEN_AND_REPEAT -> timeProgressMs =
                        (item as IxdeVanItemDTO).timeLimit

                    TemplateType.READ_ALOUD -> timeProgressMs = (item as ReadAloudItemDTO).timeLimit

                    TemplateType.HAVE_A_CHAT -> timeProgressMs =
                        (item as HaveAChatItemDTO).timeLimit

                    TemplateType.DICTATION -> timeProgressMs =
                        (item as ListenAndWriteItemDTO).timeLimit

                    TemplateType.DESCRIBE_THE_IMAGE -> timeProgressMs =
                        (item as DescribeTheImageItemDTO).timeLimit

                    TemplateType.ANSWER_THE_QUESTION -> timeProgressMs =
                        (item as AnswerTheQuestionItemDTO).timeLimit

                    else -> error("Unknown item type for time calculation: " + item.template)
                }
            }

            else -> {}

        }

        val currentSectionType: SectionType = section.type
        // Adaptive variants never reach this point. Any variant not listed throws
        // IllegalArgumentException, and a section type outside a variant's list raises
        // IllegalStateException.
        val progressStepSize = when (assessmentType) {
            TestVariant.CORE_SKILLS -> when (currentSectionType) {
                SectionType.LISTENING -> 0.17
                SectionType.READING -> 0.17
                // The smaller GV step means slower growth: one item gives 5.5, shown as 5, and two
                // give 10.69, shown as 10.
                SectionType.GV -> 0.055

                else ->
                    error("Unknown step size for section $currentSectionType in Crella")
            }

            TestVariant.MINI_CORE_SKILLS -> when (currentSectionType) {
                SectionType.LISTENING -> 0.6
                SectionType.READING -> 0.4
                SectionType.GV -> 0.35

                else -> error("Unknown step size for section $currentSectionType in MiniCrella")
            }

            TestVariant.WRITING -> when (currentSectionType) {
                SectionType.WRITING_HAVE_A_CHAT -> 0.6
                SectionType.WRITING_DICTATION -> 0.35
                SectionType.WRITING_DESCRIBE_THE_IMAGE -> 0.8
                SectionType.WRITING_ANSWER_THE_QUESTION -> 0.8

                else -> error("Unknown step size for section $currentSectionType in Written")
            }

            TestVariant.SPEAKING -> when (currentSectionType) {
                SectionType.SPEAKING_GUIDED_TASK_TEXTUAL -> 0.6
                SectionType.SPEAKING_GUIDED_TASK_VISUAL -> 0.6
                SectionType.SPEAKING_LISTEN_AND_REPEAT -> 0.35
                SectionType.SPEAKING_READ_ALOUD -> 0.35

                else -> error("Unknown step size for section $currentSectionType in Speaking")
            }

            // Every mini writing and mini speaking section uses 0.8, so one item shows 80 and two
            // show 96.
            TestVariant.MINI_WRITING -> when (currentSectionType) {
                SectionType.WRITING_HAVE_A_CHAT -> 0.8
                SectionType.WRITING_DICTATION -> 0.8
                SectionType.WRITING_DESCRIBE_THE_IMAGE -> 0.8
                SectionType.WRITING_ANSWER_THE_QUESTION -> 0.8

                else -> error("Unknown step size for section $currentSectionType in MiniWritten")
            }

            TestVariant.MINI_SPEAKING -> when (currentSectionType) {
                SectionType.SPEAKING_GUIDED_TASK_TEXTUAL -> 0.8
                SectionType.SPEAKING_GUIDED_TASK_VISUAL -> 0.8
                SectionType.SPEAKING_LISTEN_AND_REPEAT -> 0.8
                SectionType.SPEAKING_READ_ALOUD -> 0.8

                else -> error("Unknown step size for section $currentSectionType in MiniSpeaking")
            }

            else -> throw IllegalArgumentException(
                "Header section step size not implemented"
            )
        }
        // Same geometric accumulation as the adaptive path. For example, a WRITING_DICTATION step
        // of 0.35 with three items gives 35, 57.75, then 72.54, shown as 72.
        var currentProgressPercentage = 0.0
        repeat(completedItems) {
            currentProgressPercentage += (100 - currentProgressPercentage) * progressStepSize
        }

        // All six variants that reach here are ones SectionCounter maps, giving 3 for core skills
        // and 4 for speaking and writing.
        return HeaderProgressState(
            currentTitle = sectionName,
            sectionProgressState = SectionProgress(
                progressPercentage = currentProgressPercentage.toInt(),
                sectionIndex = section.index
            ),
            currentItemTime = timeProgressMs,
            totalSections = SectionCounter.totalSections(assessmentType)
        )
    }
}
