/*
 * Creates mock sittings for developer options by routing each request to a repository. Local mocks
 * go straight to InstrumentedSittingsRepository with the caller's fields. Remote mocks first look
 * up the current user through UserIdProvider, then ask DevRepository to create a scored sitting
 * for that user. The class keeps no state beyond its three injected collaborators.
 */
package com.valviren.mpp.domain.developeroptions.usecases

import app.core.model.UserIdProvider
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import app.flow.sittings.TestVariant
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.core.repositories.DevRepository
import com.valviren.mpp.domain.core.repositories.InstrumentedSittingsRepository
import kotlinx.datetime.Instant

class InstrumentSittingsUseCaseImpl(
    private val instrumentedSittingsRepository: InstrumentedSittingsRepository,
    private val devRepository: DevRepository,
    private val userIdProvider: UserIdProvider
) : InstrumentSittingsUseCase {

    override suspend fun addMockSitting(
        assessmentSkillType: TestFormat,
        englishScore: Int,
        status: TestSessionStatus,
        id: String,
        mockDate: Instant,
        gradingStatus: GradingStatus
    ) {
        // Every argument is passed through unchanged by name; local sittings need no user lookup
        // and get no validation here.
        instrumentedSittingsRepository.addMockLocalSitting(
            assessmentSkillType = assessmentSkillType,
            englishScore = englishScore,
            status = status,
            id = id,
            mockDate = mockDate,
            gradingStatus = gradingStatus
        )
    }

    override suspend fun addMockRemoteSitting(
        assessmentTypeName: TestVariant,
        securityMode: SecurityMode,
        englishScore: Int,
        connectCode: String?
    ) = userIdProvider.getUserId()
        .fold(
            onSuccess = { userId ->
                devRepository.createMockedScoredSitting(
                    userId = userId,
                    score = englishScore,
                    securityMode = securityMode,
                    assessmentType = assessmentTypeName,
                    connectCode = connectCode
                )
            },
            onFailure = {
                Result.failure(Throwable("Unable to retrieve user id "))
            }
        )
}
