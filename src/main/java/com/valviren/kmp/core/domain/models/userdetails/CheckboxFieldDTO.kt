/*
 * Models a checkbox profiling field, serialized under the "checkbox" tag, whose isRequired passes
 * when the field is optional or its value reads as true.
 */
package com.valviren.kmp.core.domain.models.userdetails

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

@Serializable
@SerialName("checkbox")
internal data class CheckboxFieldDTO(
    override val key: String,
    val hint: String,
    val mandatory: Boolean,
    override val value: JsonElement? = null
) : ProfilingField {
    // A mandatory checkbox must be checked
    override fun isRequired(): Boolean {
        if (!mandatory) {
            return true
        }
        // Content other than true or false, such as "yes", gives null and fails; an object or
        // array value throws.
        val boolValue = value?.jsonPrimitive?.booleanOrNull
        return boolValue == true
    }
}
