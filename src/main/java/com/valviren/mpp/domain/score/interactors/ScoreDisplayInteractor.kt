/*
 * Declares the domain entry point that streams score display data for one sitting.
 */
package com.valviren.mpp.domain.score.interactors

import com.valviren.mpp.domain.score.uimodels.ScoreDisplayData
import kotlinx.coroutines.flow.Flow

interface ScoreDisplayInteractor {
    fun getScoreDisplayData(sittingId: String): Flow<ScoreDisplayData>
}
