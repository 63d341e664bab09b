/*
 * Turns the current answers into an AssessmentPerformanceDto and keeps it as JSON in
 * InstallationStorage, under a key derived from the user id. Reads decode that JSON back, and
 * delete removes the key. Every storage or decoding failure comes back as ResultWrapper.Error
 * instead of being thrown.
 */
package com.valviren.mpp.data.repositories

import app.data.mapping.dto.mappers.dto
import app.manifest.InstallationStorage
import app.manifest.readValue
import app.manifest.writeValue
import com.valviren.mpp.data.dtos.scoring.AssessmentPerformanceDto
import com.valviren.mpp.data.dtos.scoring.QuestionResponseDto
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.AssessmentPerformanceRepository
import com.valviren.mpp.domain.languagetest.models.AssessmentType
import com.valviren.mpp.domain.languagetest.models.answers.ValidatedAnswer
import com.valviren.mpp.domain.score.models.AssessmentPerformance
import kotlinx.serialization.json.Json

/**
 * The user's locked-in performance, kept on the device (one a user, as JSON in the app's local
 * store) until it is scored or deleted. Written from its callers: SetupAssessmentPerformanceUseCase
 * saves it, ScoreUseCase and DeleteAnswersUseCase read and delete it by user id.
 */
internal class AssessmentPerformanceRepositoryImpl(
    private val storage: InstallationStorage,
    private val json: Json
) : AssessmentPerformanceRepository {

    override suspend fun saveAssessmentPerformance(
        cameraSytarelEnabled: Boolean,
        userId: String,
        sittingId: String,
        assessmentType: AssessmentType,
        currentAnswers: List<ValidatedAnswer<*>>
    ): ResultWrapper<out AssessmentPerformance> {
        val performance = AssessmentPerformanceDto(
            isProctored = cameraSytarelEnabled,
            userId = userId,
            sittingId = sittingId,
            assessmentTypeDto = assessmentType.dto(),
            answers = currentAnswers.map { answer ->
                val response = answer.value.let { if (it is List<*>) it.map(Any?::toString) else listOf(it.toString()) }
                QuestionResponseDto(answer.questionId, answer.isCorrect, response)
            }
        )
        // The performance is returned only after the write succeeds, so a caller never gets back a
        // performance that failed to store.
        return storage.writeValue(json.encodeToString(AssessmentPerformanceDto.serializer(), performance), key(userId))
            .fold({ performance.toSuccess() }, { ResultWrapper.Error(it) })
    }

    override suspend fun deleteAssessmentPerformance(userId: String): ResultWrapper<Unit> =
        storage.removeValue(key(userId)).fold({ Unit.toSuccess() }, { ResultWrapper.Error(it) })

    override suspend fun getAssessmentPerformance(userId: String): ResultWrapper<out AssessmentPerformance> =
        storage.readValue<String>(key(userId))
            .mapCatching { json.decodeFromString(AssessmentPerformanceDto.serializer(), it) }
            .fold({ it.toSuccess() }, { ResultWrapper.Error(it) })

    /**
     * Example: user "u1" maps to "assessment_performance_u1". Saving, reading and deleting must
     * use the same user id to reach the same entry.
     */
    private fun key(userId: String) = "assessment_performance_$userId"
}
