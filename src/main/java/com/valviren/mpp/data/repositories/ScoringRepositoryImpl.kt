package com.valviren.mpp.data.repositories

import app.core.crypto.SessionStartedEvent
import app.data.mapping.dto.mappers.dto
import com.valviren.mpp.data.dtos.scoring.AssessmentPerformanceDto
import com.valviren.mpp.data.dtos.scoring.QuestionResponseDto
import com.valviren.mpp.data.remote.ScoringRemoteSource
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.AssessmentPerformanceRepository
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.core.repositories.UserIdProvider
import com.valviren.mpp.domain.score.models.Score
import com.valviren.mpp.domain.score.repositories.ScoringRepository

/**
 * Scores the user's stored performance on the server and gives the user's last score. Written
 * from ScoreUseCase, which hands scoreAnswers the user id that the performance is stored under. A
 * scored performance is no longer kept (as the repository keeps it until scored or deleted), and a
 * scored sitting makes the kept sittings load anew (as a generated certificate does), so the score's
 * listeners count it.
 */
internal class ScoringRepositoryImpl(
    private val userIdProvider: UserIdProvider,
    private val assessmentPerformanceRepository: AssessmentPerformanceRepository,
    private val remoteSource: ScoringRemoteSource,
    private val sittingsRepository: SittingsRepository
) : ScoringRepository {

    override suspend fun getLastScore(): ResultWrapper<out Score> =
        remoteSource.fetchLastScore(userIdProvider.getUserId())
            .fold({ it.toSuccess() }, { ScoringRepository.NoScoreAvailable(it) })

    override suspend fun scoreAnswers(userId: String): ResultWrapper<out Score> {
        val performance = when (val stored = assessmentPerformanceRepository.getAssessmentPerformance(userId)) {
            is ResultWrapper.Success -> stored.data
            is ResultWrapper.Error -> return stored
        }
        val dto = performance as? AssessmentPerformanceDto ?: AssessmentPerformanceDto(
            performance.isProctored, performance.userId, performance.sittingId, performance.assessmentType.dto(),
            performance.answers.map { QuestionResponseDto(it.questionId, it.isCorrect, it.response) }
        )
        return remoteSource.scoreAnswers(dto).fold({
            assessmentPerformanceRepository.deleteAssessmentPerformance(userId)
            sittingsRepository.clearStoredData(SessionStartedEvent.INSTANCE)
            it.toSuccess()
        }, { ResultWrapper.Error(it) })
    }
}
