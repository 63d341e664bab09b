/*
 * Declares the developer-option operations: adding mock sittings, reading the user ID, reading and
 * toggling the writing and spoken feature flags, choosing the active assessment type and country,
 * and listing or switching backend URLs.
 */
package com.valviren.mpp.domain.developeroptions.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import kotlinx.datetime.Instant
import kotlinx.coroutines.flow.Flow
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import app.flow.sittings.TestVariant

interface DeveloperOptionsInteractor {
    suspend fun addMockSitting(
        assessmentSkillType: TestFormat,
        englishScore: Int,
        status: TestSessionStatus,
        id: String,
        mockDate: Instant,
        gradingStatus: GradingStatus
    )

    suspend fun getUserID(): Result<String>

    /**
     * Feature flags are read as Flows, while the setters return once: writing gives a Result and
     * spoken gives nothing.
     */
    suspend fun isWritingEnabled(): Flow<Boolean>

    suspend fun setIsWritingEnabled(isWritingEnabled: Boolean): Result<Unit>

    suspend fun isSpokenAvailable(): Flow<Boolean>

    suspend fun setIsSpokenAvailable(isSpokenAvailable: Boolean)

    suspend fun getActiveAssessmentType(): TestVariant?

    suspend fun setActiveAssessmentType(newType: TestVariant): ResultWrapper<Unit>

    /**
     * The active country is a nullable ISO string, so collectors must handle the case where no
     * country is known.
     */
    suspend fun getActiveCountryISO(): Flow<String?>

    suspend fun getCountryISOList(): ResultWrapper<List<String>>

    suspend fun setCountry(newCountryISO: String): ResultWrapper<Unit>

    /**
     * Unlike the other members, the URL getters do not suspend and can be called outside a
     * coroutine.
     */
    fun getActiveUrl(): String

    fun getAllUrls(): List<String>

    suspend fun applyBackendUrl(backendUrl: String): Result<Unit>
}
