/*
 * Builds a mocked scored-sitting request from the caller's arguments, sends it through the remote
 * source and returns only the id of the result.
 */
package app.dashboard.repository

import app.flow.sittings.TestVariant
import app.remote.service.MockedSittingRemoteSource
import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.data.dtos.sittings.MockedScoredSittingRequestDto
import com.valviren.mpp.domain.core.repositories.DevRepository

class DevRepositoryImpl(
    private val devApi: MockedSittingRemoteSource
) : DevRepository {
    override suspend fun createMockedScoredSitting(
        userId: String,
        score: Int,
        securityMode: SecurityMode,
        assessmentType: TestVariant,
        connectCode: String?
    ): Result<String> {
        // The assessment type goes into the assessmentTypeName field, and a null connectCode is
        // forwarded as given.
        val request = MockedScoredSittingRequestDto(
            userId = userId,
            score = score,
            securityMode = securityMode,
            connectCode = connectCode,
            assessmentTypeName = assessmentType
        )
        // Result.map keeps a failure from the remote call unchanged and replaces a success with
        // its id.
        return devApi.scoreMockedSitting(request).map { it.id }
    }
}
