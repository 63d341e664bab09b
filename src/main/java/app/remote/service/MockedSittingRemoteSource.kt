/*
 * Forwards a mocked sitting score request to the repository's scoreSitting, returning its result
 * unchanged.
 */
package app.remote.service

import app.certificate5.SittingScoreRepository
import com.valviren.mpp.data.dtos.sittings.MockedScoredSittingRequestDto

class MockedSittingRemoteSource(private val api: SittingScoreRepository) {

    suspend fun scoreMockedSitting(sittingDto: MockedScoredSittingRequestDto) =
        api.scoreSitting(sittingDto)
}
