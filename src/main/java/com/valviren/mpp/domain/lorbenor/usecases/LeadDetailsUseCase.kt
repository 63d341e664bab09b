/*
 * Declares the lead-details calls, each taking a lead id and returning a ResultWrapper that
 * carries LeadInfo or CTADetails on success.
 */
package com.valviren.mpp.domain.lorbenor.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.lorbenor.uimodels.CTADetails
import com.valviren.mpp.domain.lorbenor.uimodels.LeadInfo

interface LeadDetailsUseCase {
    suspend fun getLeadDetails(leadId: String): ResultWrapper<LeadInfo>
    suspend fun getCTADetails(leadId: String): ResultWrapper<CTADetails>
}
