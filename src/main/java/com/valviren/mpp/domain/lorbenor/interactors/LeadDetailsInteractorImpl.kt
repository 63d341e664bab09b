/*
 * Delegates lead lookup straight to LeadDetailsUseCase.getLeadDetails and returns its
 * ResultWrapper unchanged. It adds no caching, mapping or error handling.
 */
package com.valviren.mpp.domain.lorbenor.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.lorbenor.uimodels.LeadInfo
import com.valviren.mpp.domain.lorbenor.usecases.LeadDetailsUseCase

class LeadDetailsInteractorImpl(private val leadDetailsUseCase: LeadDetailsUseCase) : LeadDetailsInteractor {

    override suspend fun getLead(leadId: String): ResultWrapper<LeadInfo> {
        return leadDetailsUseCase.getLeadDetails(leadId)
    }
}
