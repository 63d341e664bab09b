package com.valviren.mpp.domain.core.repositories

import app.flow.sittings.Sitting
import kotlinx.coroutines.flow.Flow

/** The user's sittings. */
interface SittingsRepository {
    fun getScoredSittingFlow(sittingId: String): Flow<Sitting?>
}
