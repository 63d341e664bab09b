/*
 * Contract for lead forms: fetch a lead's form components, then submit the user's answers, keyed
 * by string, for the same lead id.
 */
package com.valviren.mpp.domain.lorbenor.interactors

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.lorbenor.uimodels.formcomponents.LeadFormData

interface LeadFormInteractor {

    suspend fun getFormComponents(leadId: String): ResultWrapper<LeadFormData>

    suspend fun sendFormResponses(leadId: String, responses: Map<String, String>): ResultWrapper<Unit>
}
