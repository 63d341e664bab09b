package com.valviren.mpp.domain.core.usecases

import app.flow.sittings.ExtendedScores

interface GetScoreUseCase {
    suspend fun getLastScoredSitting(): Result<ExtendedScores>
}
