package app.dashboard.repository

import app.flow.sittings.TestVariant
import app.remote.service.MockedSittingRemoteSource
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.data.dtos.sittings.MockedScoredSittingRequestDto
import com.valviren.mpp.domain.core.repositories.DevRepository

/**
 * Builds a mocked scored sitting through the dev API and returns only the new sitting's id.
 */
class DevRepositoryImpl(
    private val devApi: MockedSittingRemoteSource
) : DevRepository {
    override suspend fun createMockedScoredSitting(
        sittingId: String,
        scoreOutOfTen: Int,
        securityMode: SecurityMode,
        testVariant: TestVariant,
        sittingLanguage: String
    ): Result<String> {
        val request = MockedScoredSittingRequestDto(
            sittingId = sittingId,
            scoreOutOfTen = scoreOutOfTen,
            securityMode = securityMode,
            sittingLanguage = sittingLanguage,
            offlineSittingTestVariant = testVariant
        )
        // A failed remote call passes through as a failure; only success is mapped to the id.
        return devApi.scoreMockedSitting(request).map { it.id }
    }
}
