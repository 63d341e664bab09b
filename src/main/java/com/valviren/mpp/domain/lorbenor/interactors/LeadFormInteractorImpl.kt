/*
 * Forwards form loading and form submission for a lead to FormFillingUseCase, with one call each.
 * Their results are returned unchanged. The shared leadId is the only link between the two calls,
 * since this class keeps no form state.
 */
package com.valviren.mpp.domain.lorbenor.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.lorbenor.uimodels.formcomponents.LeadFormData
import com.valviren.mpp.domain.lorbenor.usecases.FormFillingUseCase

class LeadFormInteractorImpl(private val formFillingUseCase: FormFillingUseCase) : LeadFormInteractor {

    override suspend fun getFormComponents(leadId: String): ResultWrapper<LeadFormData> {
        return formFillingUseCase.getUserFormComponentsForLeadId(leadId)
    }

    override suspend fun sendFormResponses(
        leadId: String,
        responses: Map<String, String>
    ): ResultWrapper<Unit> {
        // Empty or partial answer maps are not filtered here; responses reach the use case exactly
        // as received.
        return formFillingUseCase.submitUserFormResponsesForLeadId(leadId, responses)
    }
}
