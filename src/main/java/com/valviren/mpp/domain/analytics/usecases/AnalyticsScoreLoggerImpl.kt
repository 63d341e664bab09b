/*
 * Logs the outcome of a score fetch and adds two counts read from AnalyticsRepository: completions
 * for the test variant and fetch attempts for the sitting. Success also updates the
 * total-completions user parameter and then clears the sitting's attempt count. Failure leaves
 * that count in place, so it keeps growing across retries until a success clears it.
 */
package com.valviren.mpp.domain.analytics.usecases

import app.flow.sittings.ScoreSummary
import app.flow.sittings.TestVariant
import com.valviren.mpp.domain.analytics.models.ScoreCompleted
import com.valviren.mpp.domain.analytics.models.ScoreFailed
import com.valviren.mpp.domain.analytics.repository.AnalyticsRepository

internal class AnalyticsScoreLoggerImpl(
    private val analyticsRepository: AnalyticsRepository
) : AnalyticsScoreLogger {

    override suspend fun logScoreFailed(
        sittingId: String,
        assessmentType: TestVariant
    ) {
        // Used as read, with no subtraction, unlike in logScoreSuccess.
        val previousTestCompletions = analyticsRepository.getPreviousTestCompletions(assessmentType)
        val fetchAttempts = analyticsRepository.getScoreFetchAttempts(sittingId)

        val eventParams = object : ScoreFailed {
            override val fetchAttempts = fetchAttempts
            override val testType = assessmentType.name
            override val previousTestCompletions = previousTestCompletions
        }

        analyticsRepository.logAnalytic("SCR_FAILED", eventParams)
    }

    override suspend fun logScoreSuccess(
        sittingId: String,
        score: ScoreSummary,
        assessmentType: TestVariant
    ) {
        // the stored count already includes this sitting
        val previousTestCompletions =
            analyticsRepository.getPreviousTestCompletions(assessmentType) - 1
        // Read before the clear at the end of this method; clearing first would report the reset
        // count instead of the real one.
        val fetchAttempts = analyticsRepository.getScoreFetchAttempts(sittingId)

        val eventParams = object : ScoreCompleted {
            override val englishScore = score.englishScore
            // The CEFR level is reported as its enum constant name.
            override val cefrScore = score.cefrScore.name
            override val fetchAttempts = fetchAttempts
            override val testType = assessmentType.name
            override val previousTestCompletions = previousTestCompletions
        }

        analyticsRepository.logAnalytic("SCR_FETCHED", eventParams)
        // Adding 1 back restores the stored count. For example, a stored 3 gives 2 in the event
        // and 3 here.
        analyticsRepository.setUserParameter(
            "total_sittings_completed",
            previousTestCompletions + 1
        )

        // Clear fetch attempts after successful retrieval
        analyticsRepository.clearScoreFetchAttempts(sittingId)
    }

}
