/*
 * Scores the current user's answers, checks whether their assessment performance can be fetched,
 * and returns the last stored score. Scoring first loads the user's assessment performance and
 * stops with a non-fatal crash report if that fails. It then asks the scoring repository to score
 * the answers. A failure is logged to analytics with the performance's sitting and test variant.
 * On success every cleanable storage is cleared and the score is logged before it is returned.
 */
package com.valviren.mpp.domain.score.usecases

import com.valviren.mpp.domain.analytics.usecases.AnalyticsScoreLogger
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.AssessmentPerformanceRepository
import com.valviren.mpp.domain.core.repositories.CrashReportingRepository
import com.valviren.mpp.domain.core.repositories.StorageRepository
import com.valviren.mpp.domain.core.repositories.UserIdProvider
import com.valviren.mpp.domain.core.usecases.CheckAssessmentPerformanceSubmissionUseCase
import com.valviren.mpp.domain.core.usecases.GetScoreUseCase
import com.valviren.mpp.domain.sytarel.repositories.SytarelRepository
import com.valviren.mpp.domain.score.models.AssessmentPerformance
import com.valviren.mpp.domain.score.models.Score
import com.valviren.mpp.domain.score.repositories.ScoringRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class ScoreUseCase(
    private val userIdProvider: UserIdProvider,
    private val assessmentPerformanceRepository: AssessmentPerformanceRepository,
    private val scoringRepository: ScoringRepository,
    private val scoreLogger: AnalyticsScoreLogger,
    private val crashReportingRepository: CrashReportingRepository,
    private val sytarelRepository: SytarelRepository,
    private val cleanableStorageRepositoryList: List<@JvmSuppressWildcards StorageRepository>
) : GetScoreUseCase, ScoreAnswersUseCase, CheckAssessmentPerformanceSubmissionUseCase {

    /**
     * Returns true whenever the performance fetch succeeds, whatever its data holds; an error is
     * passed back unchanged, so this never yields false.
     */
    override suspend fun isAssessmentPerformanceSubmitted(): ResultWrapper<Boolean> {
        val userId = userIdProvider.getUserId()
        return when (val result = assessmentPerformanceRepository.getAssessmentPerformance(userId)) {
            is ResultWrapper.Success -> ResultWrapper.Success(true)
            is ResultWrapper.Error -> result
        }
    }

    override suspend fun getLastScore(): ResultWrapper<out Score> {
        return scoringRepository.getLastScore()
    }

    // Clears every cleanable storage concurrently and returns the first error, if any.
    suspend fun launchClearDataEvent() = withContext(Dispatchers.Default) {
        // Results are awaited in list order, so the error returned is the first in the list, not
        // the first to fail; an empty list gives success.
        cleanableStorageRepositoryList.map {
            // Each clear runs in its own child of the withContext scope, so all clears are started
            // before any is awaited.
            async<ResultWrapper<Unit>> { it.clearStoredData(StorageRepository.ClearEvent.ScoresSubmittedEvent) }
        }.map { it.await() }.firstOrNull { it is ResultWrapper.Error } ?: Unit.toSuccess()
    }

    override suspend fun scoreAnswers(): ResultWrapper<out Score> {
        val userId = userIdProvider.getUserId()
        sytarelRepository.isSytarelCompleted()
        // Declared var so the Success cast below can narrow it for the later data reads.
        var assessmentPerformanceResult: ResultWrapper<out AssessmentPerformance> = assessmentPerformanceRepository.getAssessmentPerformance(userId)

        // Returning here means no scoring request is made without performance data.
        if (assessmentPerformanceResult is ResultWrapper.Error) {
            crashReportingRepository.logNonFatalEvent(assessmentPerformanceResult.throwable)
            return assessmentPerformanceResult
        }

        // The exhaustive when in isAssessmentPerformanceSubmitted shows only Success and Error
        // exist, so past the error check this is Success.
        assessmentPerformanceResult = assessmentPerformanceResult as ResultWrapper.Success

        val result = scoringRepository.scoreAnswers(userId)

        if (result is ResultWrapper.Error) {
            scoreLogger.logScoreFailed(
                sittingId = assessmentPerformanceResult.data.sittingId,
                assessmentType = assessmentPerformanceResult.data.assessmentType.toTestVariant()
            )
            return result
        }

        // Stored data is cleared only after scoring succeeds, and before the success is logged.
        launchClearDataEvent()

        result as ResultWrapper.Success

        // The sitting id here comes from the returned score's id, while the failure log uses the
        // performance's sittingId.
        scoreLogger.logScoreSuccess(
            sittingId = result.data.id,
            score = result.data.toScoreSummary(),
            assessmentType = assessmentPerformanceResult.data.assessmentType.toTestVariant()
        )
        return result
    }
}
