/*
 * Passes the call straight to the score display use case with no transformation, so every emission
 * and error comes from that use case's flow.
 */
package com.valviren.mpp.domain.score.interactors

import com.valviren.mpp.domain.score.uimodels.ScoreDisplayData
import com.valviren.mpp.domain.score.usecases.GetScoreDisplayUseCase
import kotlinx.coroutines.flow.Flow

class ScoreDisplayInteractorImpl(
    private val getScoreDisplayUseCase: GetScoreDisplayUseCase
): ScoreDisplayInteractor {
    override fun getScoreDisplayData(sittingId: String): Flow<ScoreDisplayData> {
        return getScoreDisplayUseCase.getScoreDisplay(sittingId)
    }
}
