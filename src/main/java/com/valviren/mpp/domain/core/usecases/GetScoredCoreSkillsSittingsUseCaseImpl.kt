/*
 * Serves as a TokenSource: it takes the first emission of the scored sittings flow and keeps only
 * the core-skills sittings.
 */
package com.valviren.mpp.domain.core.usecases

import app.flow.sittings.ExtendedScores
import app.payment.TokenSource
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.dashboard.usecases.filterCoreSkillsSittings
import kotlinx.coroutines.flow.firstOrNull

class GetScoredCoreSkillsSittingsUseCaseImpl(
    private val sittingsRepository: SittingsRepository,
) : TokenSource {

    override suspend fun get(): Result<List<ExtendedScores>> {
        // firstOrNull gives null only when the flow completes without emitting, and an emitted
        // empty list still succeeds with an empty list.
        sittingsRepository.getScoredSittingsFlow().firstOrNull()?.let { sittings ->
            return Result.success(
                sittings.filterCoreSkillsSittings()
            )
        }

        return Result.failure(Exception("No scored sittings found"))

    }

}
