/*
 * Implements the developer options by handing each call to an injected provider or use case: mock
 * sittings, feature flags, assessment type, country and backend URLs each go to their own
 * dependency. Most methods pass the dependency's result straight through. The assessment type and
 * country setters write directly and then return success. Switching the backend is the only
 * multi-step operation: it logs out first and sets the new URL only after the logout has
 * succeeded.
 */
package com.valviren.mpp.domain.developeroptions.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toResult
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import com.valviren.mpp.domain.core.usecases.LogoutUseCase
import com.valviren.mpp.domain.dashboard.usecases.FeatureAvailabilityUseCase
import com.valviren.mpp.domain.developeroptions.usecases.AppCountryListUseCase
import com.valviren.mpp.domain.developeroptions.usecases.InstrumentSittingsUseCase
import kotlinx.datetime.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.core.model.TopicApi
import app.core.model.UserIdProvider
import app.flow.sittings.GradingStatus
import app.flow.sittings.TestFormat
import app.flow.sittings.TestSessionStatus
import app.flow.sittings.TestVariant
import urls.ActiveUrlProvider
import app.payment.Marker

class DeveloperOptionsInteractorImpl(
    private val instrumentSittingUseCase: InstrumentSittingsUseCase,
    private val assessmentTypeProvider: TopicApi,
    private val userIdProvider: UserIdProvider,
    private val featureAvailabilityUseCase: FeatureAvailabilityUseCase,
    private val userCountryProvider: UserCountryProvider,
    private val appCountryListUseCase: AppCountryListUseCase,
    private val setActiveUrlUseCase: Marker,
    private val getActiveUrlUseCase: ActiveUrlProvider,
    private val logoutUseCase: LogoutUseCase,
) : DeveloperOptionsInteractor {

    override suspend fun addMockSitting(
        assessmentSkillType: TestFormat,
        englishScore: Int,
        status: TestSessionStatus,
        id: String,
        mockDate: Instant,
        gradingStatus: GradingStatus
    ) {
        // Nothing is returned to the caller, so any result this use case produces is not passed
        // on.
        instrumentSittingUseCase.addMockSitting(
            assessmentSkillType,
            englishScore,
            status,
            id,
            mockDate,
            gradingStatus
        )
    }

    override suspend fun getUserID(): Result<String> {
        return userIdProvider.getUserId()
    }

    override suspend fun isWritingEnabled(): Flow<Boolean> {
        return featureAvailabilityUseCase.isWritingEnabled()
    }

    override suspend fun setIsWritingEnabled(isWritingEnabled: Boolean): Result<Unit> {
        return featureAvailabilityUseCase.setIsWritingEnabled(isWritingEnabled)
    }

    override suspend fun isSpokenAvailable(): Flow<Boolean> {
        return featureAvailabilityUseCase.isSpokenAvailableFlow()
    }

    override suspend fun setIsSpokenAvailable(isSpokenAvailable: Boolean) {
        featureAvailabilityUseCase.setSpokenAvailable(isSpokenAvailable)
    }

    override suspend fun getActiveAssessmentType(): TestVariant? {
        return assessmentTypeProvider.assessmentType
    }

    override suspend fun setActiveAssessmentType(newType: TestVariant): ResultWrapper<Unit> {
        // The new type is assigned to the provider property, and success is returned without
        // further checks.
        assessmentTypeProvider.assessmentType = newType
        return Unit.toSuccess()
    }

    override suspend fun getActiveCountryISO(): Flow<String?> {
        // flowOf captures the value read at the moment of this call and emits only that single
        // snapshot, so later changes are not emitted to collectors.
        return flowOf(userCountryProvider.simCountryIso)
    }

    override suspend fun getCountryISOList(): ResultWrapper<List<String>> {
        return appCountryListUseCase.getAppCountryISOs()
    }

    override suspend fun setCountry(newCountryISO: String): ResultWrapper<Unit> {
        // The custom country is written to the provider, and success is returned afterwards
        // whatever the provider holds.
        userCountryProvider.setCustomCountryIso(newCountryISO)
        return Unit.toSuccess()
    }

    override fun getActiveUrl(): String {
        // Only the url field of the provider's current entry is exposed.
        return getActiveUrlUseCase.getCurrent().url
    }

    override fun getAllUrls(): List<String> {
        // Every entry is mapped to its url string, in the order the provider returns them.
        return getActiveUrlUseCase.getAll().map { it.url }
    }

    override suspend fun applyBackendUrl(backendUrl: String): Result<Unit> {
        // The user is logged out before the backend is switched; a failed logout aborts the switch.
        val logoutResult = logoutUseCase.logout().toResult()
        // exceptionOrNull is non-null only for a failed logout; that exception is returned as a
        // failure and set is never reached, so the active URL stays as it was.
        logoutResult.exceptionOrNull()?.let {
            return Result.failure(it)
        }
        // Reached only after a successful logout; an exception thrown by set is not caught, so it
        // propagates instead of becoming a failed Result.
        setActiveUrlUseCase.set(backendUrl)
        return Result.success(Unit)
    }
}
