/*
 * Decodes a form, read from the key form_id, with its fields kept as an ordered list of
 * FormComponentDto entries.
 */
package com.valviren.mpp.data.dtos.lorbenor.forms

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormGroupDto(
    @SerialName("form_id") val id: String,
    @SerialName("fields") val formComponents: List<FormComponentDto>,
)
