/*
 * Turns a form component DTO into a domain form component chosen by its field type string. User
 * input types copy the field name, mandatory flag and optional texts from the DTO's field data
 * map, and info types copy the name, flag and display text. Front-end data types and any type
 * prefixed BE_ keep only the field name. Any other type raises FormComponentException, so callers
 * must handle it or let it end the mapping.
 */
package app.switchmap

import com.valviren.mpp.data.dtos.lorbenor.forms.FormComponentDto
import com.valviren.mpp.domain.core.repositories.UserCountryProvider
import com.valviren.mpp.domain.lorbenor.models.FormComponentData
import com.valviren.mpp.domain.lorbenor.models.formcomponents.BackendFormComponentDataImpl
import com.valviren.mpp.domain.lorbenor.models.formcomponents.CountryFormComponentDataImpl
import com.valviren.mpp.domain.lorbenor.models.formcomponents.InfoFormComponentDataImpl
import com.valviren.mpp.domain.lorbenor.models.formcomponents.LeadIdFormComponentDataImpl
import com.valviren.mpp.domain.lorbenor.uimodels.formcomponents.CheckboxFormComponentDataImpl
import com.valviren.mpp.domain.lorbenor.uimodels.formcomponents.EmailFormComponentDataImpl
import com.valviren.mpp.domain.lorbenor.uimodels.formcomponents.FreeFormComponentDataImpl
import com.valviren.mpp.domain.lorbenor.uimodels.formcomponents.PhoneNumberFormComponentDataImpl

class FormComponentDataFactory(
    val userCountryProvider: UserCountryProvider
) {

    companion object {
        /**
         * Reached through the companion without an instance, so the country code must be passed in
         * by the caller.
         */
        @Throws(FormComponentException::class)
        fun fromDto(
            dto: FormComponentDto,
            userCountryCode: String?
        ): FormComponentData {
            // Matches exact, case-sensitive strings; when fieldDataMap is null, every text read
            // from it becomes null.
            return when (dto.fieldType) {
                "USER_FREEFORM" -> {
                    FreeFormComponentDataImpl(
                        fieldId = dto.fieldName,
                        isMandatory = dto.dataIsMandatory,
                        displayText = dto.fieldDataMap?.get("display_text"),
                        placeholderText = dto.fieldDataMap?.get("placeholder")
                    )
                }
                "USER_EMAIL" -> {
                    EmailFormComponentDataImpl(
                        fieldId = dto.fieldName,
                        isMandatory = dto.dataIsMandatory,
                        displayText = dto.fieldDataMap?.get("display_text"),
                        placeholderText = dto.fieldDataMap?.get("placeholder")
                    )
                }
                "USER_PHONE_NUMBER" -> {
                    // The dial prefix is the caller's country code as given, so it is null when
                    // that code is null.
                    PhoneNumberFormComponentDataImpl(
                        fieldId = dto.fieldName,
                        isMandatory = dto.dataIsMandatory,
                        dialPrefix = userCountryCode,
                        displayText = dto.fieldDataMap?.get("display_text"),
                        placeholderText = dto.fieldDataMap?.get("placeholder")
                    )
                }
                "USER_CHECKBOX" -> {
                    // Checkboxes take a display text but no placeholder.
                    CheckboxFormComponentDataImpl(
                        fieldId = dto.fieldName,
                        isMandatory = dto.dataIsMandatory,
                        displayText = dto.fieldDataMap?.get("display_text")
                    )
                }
                "INFO_COPYRIGHT" -> {
                    InfoFormComponentDataImpl(
                        fieldId = dto.fieldName,
                        isMandatory = dto.dataIsMandatory,
                        displayText = dto.fieldDataMap?.get("display_text")
                    )
                }
                "INFO_GDPR" -> {
                    InfoFormComponentDataImpl(
                        fieldId = dto.fieldName,
                        isMandatory = dto.dataIsMandatory,
                        displayText = dto.fieldDataMap?.get("display_text")
                    )
                }
                "FE_DATA_COUNTRY" -> {
                    // Front-end data fields carry only the field name, with no mandatory flag or
                    // texts.
                    CountryFormComponentDataImpl(
                        fieldId = dto.fieldName
                    )
                }
                "FE_DATA_LEAD_ID" -> {
                    LeadIdFormComponentDataImpl(
                        fieldId = dto.fieldName
                    )
                }
                else -> {
                    // The check is case-sensitive, so "BE_NOTES" maps to a backend field while
                    // "be_notes" throws.
                    if (dto.fieldType.startsWith("BE_")) {
                        // Backend-only field types are kept by name only
                        BackendFormComponentDataImpl(
                            fieldId = dto.fieldName
                        )
                    } else {
                        // The message names the unsupported type, for example "Form Component type
                        // (USER_DATE) is not supported."
                        throw FormComponentException("Form Component type (${dto.fieldType}) is not supported.")
                    }
                }
            }
        }
    }
}
