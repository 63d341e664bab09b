/*
 * Loads a lead's data-gathering description and turns it into a form to show, then submits the
 * answers to that form. Both public methods fetch the lead through getDataGatheringDetails first,
 * then fetch all form groups, keep only the groups whose ids the lead lists, and flatten their
 * components. Reading keeps user-entered and info components. Submitting keeps frontend and
 * backend components, lets resolve add app-supplied values to the user's answers, and sends them
 * with the user id. Repository errors are logged to crash reporting and passed back unchanged.
 */
package com.valviren.mpp.domain.lorbenor.usecases

import app.core.model.CrashReportingProvider
import app.core.model.UserIdProvider
import com.valviren.mpp.domain.core.models.ResultWrapper
import com.valviren.mpp.domain.core.models.toSuccess
import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import com.valviren.mpp.domain.lorbenor.models.DataGathering
import com.valviren.mpp.domain.lorbenor.models.FormComponentData
import com.valviren.mpp.domain.lorbenor.models.FormGroup
import com.valviren.mpp.domain.lorbenor.models.formcomponents.BackendFormComponentData
import com.valviren.mpp.domain.lorbenor.models.formcomponents.CountryFormComponentData
import com.valviren.mpp.domain.lorbenor.models.formcomponents.FrontendFormComponentData
import com.valviren.mpp.domain.lorbenor.models.formcomponents.InfoFormComponentData
import com.valviren.mpp.domain.lorbenor.models.formcomponents.LeadIdFormComponentData
import com.valviren.mpp.domain.lorbenor.models.formcomponents.UserFormComponentData
import com.valviren.mpp.domain.lorbenor.repositories.LeadDataGatheringRepository
import com.valviren.mpp.domain.lorbenor.repositories.LorbeNorRepository
import com.valviren.mpp.domain.lorbenor.uimodels.formcomponents.LeadFormData

class FormFillingUseCaseImpl(
    private val crashReportingProvider: CrashReportingProvider,
    private val lorbeNorRepository: LorbeNorRepository,
    private val leadFormsRepository: LeadDataGatheringRepository,
    private val countryProvider: UserCountryProvider,
    private val userIdProvider: UserIdProvider
) : FormFillingUseCase {

    /**
     * Returns the lead's data-gathering section, or NoDataDescriptionFoundResultWrapper when the
     * lead loads but has no such section.
     */
    private suspend fun getDataGatheringDetails(leadId: String): ResultWrapper<DataGathering> {
        return when (val result = lorbeNorRepository.getLeadForId(leadId)) {
            is ResultWrapper.Success -> {
                result.data.details.dataGathering?.toSuccess()
                    ?: FormFillingUseCase.MalformedLeadResultWrapper.NoDataDescriptionFoundResultWrapper
            }
            is ResultWrapper.Error -> {
                // The failure is logged here, so both callers pass this error on without logging
                // it a second time.
                crashReportingProvider.logException(result.throwable)
                result
            }
        }
    }

    // Values filled in by the app itself rather than by the user
    private fun resolve(formComponent: FormComponentData, leadId: String): Pair<String, String?>? {
        // Maps country components to the phone country ISO, backend components to a null value and
        // lead-id components to the lead id, each keyed by field id; any other type yields null,
        // so mapNotNull in the submit path drops it.
        return when (formComponent) {
            is CountryFormComponentData -> formComponent.fieldId to countryProvider.phoneCountryIso
            is BackendFormComponentData -> formComponent.fieldId to null
            is LeadIdFormComponentData -> formComponent.fieldId to leadId
            else -> null
        }
    }

    override suspend fun getUserFormComponentsForLeadId(leadId: String): ResultWrapper<LeadFormData> {
        return when (val dataGathering = getDataGatheringDetails(leadId)) {
            is ResultWrapper.Success -> {
                // Every form group is fetched, not just the lead's; the filter below selects them
                // by id.
                when (val result = leadFormsRepository.getFormGroups()) {
                    is ResultWrapper.Success -> {
                        // Components keep the order of the repository's groups and of each group's
                        // own list; a group not named in associatedFormGroupIds adds nothing.
                        val formComponents = result.data.asSequence()
                            .filter { it.id in dataGathering.data.associatedFormGroupIds }
                            .flatMap { it.formComponents.asSequence() }
                            .filter { it is UserFormComponentData || it is InfoFormComponentData }
                            .toList()

                        // An empty result, for example when the listed groups hold only frontend
                        // or backend components, is reported as NoFormGroupsFoundResultWrapper
                        // rather than as an empty form.
                        if (formComponents.isEmpty()) {
                            FormFillingUseCase.MalformedLeadResultWrapper.NoFormGroupsFoundResultWrapper
                        } else {
                            LeadFormData(dataGathering.data.buttonCTA, dataGathering.data.title, formComponents).toSuccess()
                        }
                    }
                    is ResultWrapper.Error -> {
                        crashReportingProvider.logException(result.throwable)
                        result
                    }
                }
            }
            is ResultWrapper.Error -> dataGathering
        }
    }

    override suspend fun submitUserFormResponsesForLeadId(leadId: String, responses: Map<String, String?>): ResultWrapper<Unit> {
        return when (val dataGathering = getDataGatheringDetails(leadId)) {
            is ResultWrapper.Success -> {
                when (val result = leadFormsRepository.getFormGroups()) {
                    is ResultWrapper.Success -> {
                        // The copy leaves the caller's map unchanged, and resolved values
                        // overwrite user answers with the same field id; for example, a backend
                        // field answered "x" is submitted as null.
                        val formResponses = HashMap(responses)
                        // Only components that pass the type filter and match a case in resolve
                        // add entries; the rest leave the answers as they are.
                        result.data.asSequence()
                            .filter { it.id in dataGathering.data.associatedFormGroupIds }
                            .flatMap { it.formComponents.asSequence() }
                            .filter { it is FrontendFormComponentData || it is BackendFormComponentData }
                            .mapNotNull { resolve(it, leadId) }
                            .forEach { (fieldId, value) -> formResponses[fieldId] = value }
                        val userIdResult = userIdProvider.getUserId()
                        // The user id is read only after both repository calls succeed, and a
                        // failure here returns a new error that is not sent to crash reporting.
                        if (userIdResult.isFailure) {
                            return ResultWrapper.Error(Throwable("Unable to get user id"))
                        }
                        // The repository's result is returned as it is.
                        leadFormsRepository.submitLeadDataGathering(formResponses, userIdResult.getOrThrow(), leadId)
                    }
                    is ResultWrapper.Error -> {
                        crashReportingProvider.logException(result.throwable)
                        result
                    }
                }
            }
            is ResultWrapper.Error -> dataGathering
        }
    }
}
