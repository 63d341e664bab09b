/*
 * Defines the profiling text input field, tagged "input_field" in JSON, and checks whether its
 * held value satisfies its mandatory flag.
 */
package com.valviren.kmp.core.domain.models.userdetails

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

@Serializable
@SerialName("input_field")
internal data class InputFieldDTO(
    override val key: String,
    val hint: String,
    val mandatory: Boolean,
    override val value: JsonElement? = null,
    val isEnabled: Boolean = true,
    @SerialName("input_type") val inputType: InputType = InputType.TEXT,
    val errorMessage: String? = null
) : ProfilingField {

    // Optional fields always pass; mandatory ones need non-blank content.
    override fun isRequired(): Boolean = if (mandatory) {
        // A missing value or JSON null becomes an empty string and fails the check, and whitespace
        // such as "  " is blank, so it fails too.
        val contentString = value?.jsonPrimitive?.contentOrNull.orEmpty()
        contentString.isNotBlank()
    } else {
        true
    }
}
