/*
 * Declares fetching the last score as a ResultWrapper holding some subtype of Score.
 */
package com.valviren.mpp.domain.core.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.score.models.Score

interface GetScoreUseCase {
    suspend fun getLastScore(): ResultWrapper<out Score>
}
