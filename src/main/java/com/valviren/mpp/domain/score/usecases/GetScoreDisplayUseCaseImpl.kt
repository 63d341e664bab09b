/*
 * Turns the repository's scored-sitting stream into ScoreDisplayData, one value per non-null
 * sitting, and relays each value through a channelFlow.
 */
package com.valviren.mpp.domain.score.usecases

import com.valviren.kmp.core.domain.models.SecurityMode
import com.valviren.mpp.domain.core.repositories.SittingsRepository
import com.valviren.mpp.domain.score.uimodels.ScoreDisplayData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.ui.util.toAssessmentSkill

class GetScoreDisplayUseCaseImpl(
    private val sittingsRepository: SittingsRepository
) : GetScoreDisplayUseCase {
    override fun getScoreDisplay(sittingId: String): Flow<ScoreDisplayData> =
        channelFlow {
            // Null emissions are dropped, so nothing is sent until the repository has a sitting.
            sittingsRepository.getScoredSittingFlow(sittingId)
                .filterNotNull()
                .map { sitting ->
                    val cefrLevel = sitting.score!!.cefrScore
                    val assessmentUIType =
                        toAssessmentSkill(sitting.assessmentSkills)
                    val securityMode = sitting.securityMode ?: SecurityMode.UNKNOWN
                    // Both score reads use !!, so a sitting without a score fails the flow.
                    val englishScore = sitting.score!!.englishScore
                    // Company name of the first connect code, if the sitting has any
                    val connectCompanyName =
                        sitting.connectCodeWrappers?.map { it.companyName!! }?.firstOrNull()
                    // connectCompanyName reads every wrapper's name before taking the first, so a
                    // null name on any wrapper throws, while a null or empty list gives null.
                    ScoreDisplayData(
                        sittingId = sittingId,
                        cefrScore = cefrLevel,
                        assessmentUIType = assessmentUIType,
                        securityMode = securityMode,
                        englishScore = englishScore,
                        connectCompanyName = connectCompanyName,
                    )
                }.collectLatest {
                    // If a send is still suspended when a newer sitting arrives, collectLatest
                    // cancels it, so a slow collector skips the superseded value.
                    send(it)
                }
        }
}
