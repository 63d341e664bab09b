/*
 * Contract for streaming display-ready score data keyed by sitting id.
 */
package com.valviren.mpp.domain.score.usecases

import com.valviren.mpp.domain.score.uimodels.ScoreDisplayData
import kotlinx.coroutines.flow.Flow

interface GetScoreDisplayUseCase {
    fun getScoreDisplay(sittingId: String): Flow<ScoreDisplayData>
}
