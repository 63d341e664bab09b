/*
 * Decodes one form field from snake_case JSON: its name, its type, a mandatory flag and a nullable
 * string map of field data.
 */
package com.valviren.mpp.data.dtos.lorbenor.forms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormComponentDto(
    @SerialName("field_name") val fieldName: String,
    @SerialName("field_type") val fieldType: String,
    @SerialName("field_data") val fieldDataMap: Map<String, String>?,
    @SerialName("data_is_mandatory") val dataIsMandatory: Boolean,
)
