package com.valviren.kmp.core.domain.models.userdetails

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

@Serializable
@SerialName("dropdown")
internal data class DropdownFieldDTO(
    override val key: String,
    val hint: String,
    val mandatory: Boolean,
    override val value: JsonElement? = null,
    val options: List<String>
) : ProfilingField {
    // Optional fields always pass; mandatory ones need a value that is one of the options.
    override fun isRequired(): Boolean {
        if (!mandatory) return true
        // A JSON null gives no content and fails the check, while an object or array value makes
        // jsonPrimitive throw instead of returning false.
        val content = value?.jsonPrimitive?.contentOrNull ?: return false
        // Matching is exact and case-sensitive, so an empty options list fails every mandatory
        // dropdown.
        return options.contains(content)
    }
}
