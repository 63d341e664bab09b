/*
 * Loads a lead's form components by lead id and submits the user's responses keyed by form field
 * id, both reporting through ResultWrapper. Malformed-lead failures are singleton
 * ResultWrapper.Error subclasses, each with a fixed message, so they can be returned wherever an
 * error result is expected.
 */
package com.valviren.mpp.domain.lorbenor.usecases

import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.lorbenor.uimodels.formcomponents.LeadFormData

interface FormFillingUseCase {

    suspend fun getUserFormComponentsForLeadId(leadId: String): ResultWrapper<LeadFormData>

    suspend fun submitUserFormResponsesForLeadId(
        leadId: String,
        responses: Map<FormFieldId, FormFieldUserResponse>
    ): ResultWrapper<Unit>

    sealed class MalformedLeadResultWrapper(throwable: Throwable) : ResultWrapper.Error(throwable) {

        object NoFormGroupsFoundResultWrapper : MalformedLeadResultWrapper(
            Throwable("No matching form groups were found.")
        )

        object NoDataDescriptionFoundResultWrapper : MalformedLeadResultWrapper(
            Throwable("Data Gathering description not found.")
        )
    }
}
