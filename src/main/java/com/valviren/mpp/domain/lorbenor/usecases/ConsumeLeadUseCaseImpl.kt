package com.valviren.mpp.domain.lorbenor.usecases

import app.core.model.UserIdProvider
import com.valviren.mpp.domain.analytics.usecases.AnalyticsDashboardOffersLogger
import com.valviren.mpp.domain.core.errors.ValueNotFoundWrapperError
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.ResultWrapper.Error
import com.valviren.mpp.domain.core.models.ResultWrapper.Success
import com.valviren.mpp.domain.lorbenor.models.Lead
import com.valviren.mpp.domain.lorbenor.repositories.LorbeNorRepository

/**
 * Records that a lead was consumed and logs analytics flagged by whether it was the active lead.
 */
internal class ConsumeLeadUseCaseImpl(
    private val analyticLogger: AnalyticsDashboardOffersLogger,
    private val userIdProvider: UserIdProvider,
    private val lorbeNorRepository: LorbeNorRepository
) : ConsumeLeadUseCase {

    override suspend fun consumeLead(
        consumedLeadId: String,
        consentText: String?
    ): ResultWrapper<Unit> {
        // Grab the active lead
        val activeLeadId = when (val activeLeadIdResult = lorbeNorRepository.getActiveLeadId()) {
            is Success -> activeLeadIdResult.data
            is Error -> {
                // A missing active lead is not a failure here; it only means no lead can match, so
                // any other error stops the call.
                when (activeLeadIdResult) {
                    is ValueNotFoundWrapperError -> null
                    else -> return activeLeadIdResult
                }
            }
        }

        // We need the user id to add the consumed lead id
        val userId = userIdProvider.getUserId().getOrElse { return Error(Throwable("Unable to get user id")) }

        // Add the consumed lead id to the list of consumed lead ids
        val saveLeadResult = lorbeNorRepository.addConsumedLeadId(userId, consumedLeadId, consentText)
        // A failed save returns before the active lead is cleared or anything is logged.
        when (saveLeadResult) {
            is Error -> return saveLeadResult
            is Success -> Unit
        }

        // Check if the active lead id is the same as the consumed lead id
        // The active lead is cleared when consumed, and the flag is used for analytics
        val wasActiveLeadConsumed = activeLeadId == consumedLeadId
        // Cleared only after the save succeeds, so a failed save leaves the active lead in place.
        if (wasActiveLeadConsumed) lorbeNorRepository.setActiveLeadId(null)

        // Track analytics
        val leadResult = lorbeNorRepository.getLeadForId(consumedLeadId) as Success<Lead>

        analyticLogger.logUFLActivated(
            offerId = consumedLeadId,
            isPreselected = wasActiveLeadConsumed,
            offerType = leadResult.data.type.serializedName
        )

        // This is the Success from the save; the active lead reset and the analytics call do not
        // change the result.
        return saveLeadResult
    }

    override suspend fun logOfferCheckup(leadId: String): ResultWrapper<Unit> {
        // Grab the active lead
        val activeLeadId = when (val activeLeadIdResult = lorbeNorRepository.getActiveLeadId()) {
            is Success -> activeLeadIdResult.data
            is Error -> {
                // As in consumeLead, a missing active lead becomes null and only other errors end
                // the call.
                when (activeLeadIdResult) {
                    is ValueNotFoundWrapperError -> null
                    else -> return activeLeadIdResult
                }
            }
        }

        // Check if the active lead id is the same as the checked lead id
        // This is used for analytics
        val wasActiveLeadConsumed = activeLeadId == leadId

        // Track analytics
        val leadType = (lorbeNorRepository.getLeadForId(leadId) as Success<Lead>).data.type

        analyticLogger.logUFLChecked(
            offerId = leadId,
            isPreselected = wasActiveLeadConsumed,
            offerType = leadType.serializedName
        )

        return Success(Unit)
    }
}
