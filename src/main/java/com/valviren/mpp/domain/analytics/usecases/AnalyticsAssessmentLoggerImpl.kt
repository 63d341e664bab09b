/*
 * Sends assessment start, completion and exit events to the analytics repository, each carrying
 * the assessment type and the stored count of earlier completions for that type's test variant.
 * Start takes the type from its caller, while completion and exit read it from the assessment
 * repository's sitting definition. Only completion changes stored state: it increments the count
 * after logging, so its own event reports the count from before this test.
 */
package com.valviren.mpp.domain.analytics.usecases

import app.flow.sittings.TestVariant
import com.valviren.mpp.domain.analytics.models.AssessmentAbandonReason
import com.valviren.mpp.domain.analytics.models.AssessmentCompleted
import com.valviren.mpp.domain.analytics.models.AssessmentExited
import com.valviren.mpp.domain.analytics.models.AssessmentStart
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository
import com.valviren.mpp.domain.languagetest.models.AssessmentType
import com.valviren.mpp.domain.languagetest.repositories.AssessmentRepository

/**
 * The completions are counted per [TestVariant]; CRELLA72V1 is the core-skills test, as the sittings'
 * `AssessmentTypeNameSerializer` reads "crella72v1".
 */
private fun AssessmentType.toTestVariant(): TestVariant = when (this) {
    // The when is an expression, so the compiler requires a branch for every AssessmentType, and
    // adding a type forces a new mapping here.
    AssessmentType.CRELLA72V1 -> TestVariant.CORE_SKILLS
}

internal class AnalyticsAssessmentLoggerImpl(
    private val analyticsRepository: AnalyticsRepository,
    private val assessmentRepository: AssessmentRepository,
) : AnalyticsAssessmentLogger {

    override suspend fun logAssessmentStart(assessmentType: AssessmentType) {
        // Fetched into a local first because a suspend call cannot run inside the anonymous
        // object's property initializers.
        val previousTestCompletions = analyticsRepository.getPreviousTestCompletions(assessmentType.toTestVariant())
        analyticsRepository.logAnalytic(
            "TST_START",
            object : AssessmentStart {
                override val assessmentType: AssessmentType = assessmentType
                override val previousTestCompletions: Int = previousTestCompletions
            }
        )
    }

    override suspend fun logAssessmentCompleted() {
        // The type comes from the current sitting definition rather than a parameter, so this
        // depends on the repository holding one.
        val sittingAssessmentType = assessmentRepository.getSittingDefinition().assessmentType
        val previousTestCompletions =
            analyticsRepository.getPreviousTestCompletions(sittingAssessmentType.toTestVariant())
        analyticsRepository.logAnalytic(
            "TST_END",
            object : AssessmentCompleted {
                override val assessmentType: AssessmentType = sittingAssessmentType
                override val previousTestCompletions: Int = previousTestCompletions
            }
        )
        // Once the event has been logged, increment the previous test completions number
        analyticsRepository.incrementPreviousTestCompletions(sittingAssessmentType.toTestVariant())
    }

    /**
     * Reads the same type and count as completion but leaves the stored count unchanged.
     */
    override suspend fun logAssessmentExited() {
        val sittingAssessmentType = assessmentRepository.getSittingDefinition().assessmentType
        val previousTestCompletions =
            analyticsRepository.getPreviousTestCompletions(sittingAssessmentType.toTestVariant())
        analyticsRepository.logAnalytic(
            "TST_TERMINATED",
            object : AssessmentExited {
                // Every exit is logged with this fixed reason, question number 0 and an empty
                // question UUID, none of them read from the sitting.
                override val reason: AssessmentAbandonReason = AssessmentAbandonReason.TOO_BORING
                override val assessmentType: AssessmentType = sittingAssessmentType
                override val previousTestCompletions: Int = previousTestCompletions
                override val activeQuestionNumber: Int = 0
                override val activeQuestionUUID: String = ""
            }
        )
    }
}
