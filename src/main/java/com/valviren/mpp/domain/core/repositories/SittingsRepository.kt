package com.valviren.mpp.domain.core.repositories

import app.core.crypto.StoredDataCleaner
import app.flow.sittings.ExtendedScores
import app.flow.sittings.Sitting
import com.valviren.mpp.domain.core.models.ResultWrapper
import kotlinx.coroutines.flow.Flow

interface SittingsRepository : StoredDataCleaner {
    fun getSittingsFlow(): Flow<List<Sitting>>

    /**
     * Emits null when no sitting is waiting for grading.
     */
    fun getGradingPendingSittingID(): Flow<String?>

    /**
     * Only one pending sitting id is kept at a time; setting it again replaces the previous id.
     */
    suspend fun setGradingPendingSittingID(gradingPendingSittingID: String)

    suspend fun deleteGradingPendingSittingID()

    fun getScoredSittingsFlow(): Flow<List<ExtendedScores>>

    fun isScoredSittingAvailableFlow(): Flow<Boolean>
    fun getLastCompletedSpeakingSittingFlow(): Flow<Sitting?>

    fun getLastCoreScoredSittingFlow(): Flow<ExtendedScores?>

    /**
     * Emits null while the given sitting has no score.
     */
    fun getScoredSittingFlow(sittingId: String): Flow<ExtendedScores?>

    /**
     * The user's scored sittings in the domain's shape, as the certificate listing reads them (written from
     * `GetCertificateListUseCaseImpl`).
     */
    suspend fun getScoredSittings(userId: String): ResultWrapper<List<com.valviren.mpp.domain.sittings.models.Sitting>>

    /**
     * One of the user's scored sittings in the domain's shape; an error when the user has no scored sitting of that id.
     */
    suspend fun getScoredSitting(userId: String, sittingId: String): ResultWrapper<com.valviren.mpp.domain.sittings.models.Sitting>
}
