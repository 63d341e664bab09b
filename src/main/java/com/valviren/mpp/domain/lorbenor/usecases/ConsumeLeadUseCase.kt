/*
 * Declares the operations for marking a lead as consumed and for logging an offer checkup.
 */
package com.valviren.mpp.domain.lorbenor.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper

interface ConsumeLeadUseCase {
    suspend fun consumeLead(
        consumedLeadId: String,
        consentText: String?
    ): ResultWrapper<Unit>

    suspend fun logOfferCheckup(leadId: String): ResultWrapper<Unit>
}
