/*
 * Turns the repository's stream of scored sittings into a stream of dashboard sitting entries,
 * converting each element of every emitted list with a private extension.
 */
package com.valviren.mpp.domain.dashboard.usecases

import com.valviren.kmp.core.data.dtos.SittingDto
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.dashboard.uimodels.DashboardComponentData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.flow.sittings.ExtendedScores

class AllReportsListBuilderUseCaseImpl(
    val sittingsRepository: SittingsRepository
) : AllReportsListBuilderUseCase {

    /**
     * The receiver must be a SittingDto with a non-null score and a non-empty skill list, or the
     * cast, the !! or first() throws.
     */
    private fun ExtendedScores.toSittingData(): DashboardComponentData.SittingData {
        val extendedSitting = this as SittingDto
        return DashboardComponentData.SittingData(
            sittingId = extendedSitting.id,
            esScore = extendedSitting.score!!.englishScore,
            cefrScore = extendedSitting.score!!.cefrScore,
            date = extendedSitting.startedAt,
            isCertifiable = isCertifiable(),
            assessmentSkillType = extendedSitting.assessmentSkills.first()
        )
    }

    override suspend fun getDataFlow(): Flow<List<DashboardComponentData.SittingData>> {
        // The conversion runs once for each list the repository emits, when the returned flow is
        // collected.
        return sittingsRepository.getScoredSittingsFlow().map { list -> list.mapNotNull { it.toSittingData() } }
    }
}
