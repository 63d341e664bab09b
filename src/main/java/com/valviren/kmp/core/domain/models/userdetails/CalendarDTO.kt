/*
 * Models a calendar profiling field, serialized under the "calendar" tag, whose isRequired passes
 * when the field is optional or holds non-blank primitive content.
 */
package com.valviren.kmp.core.domain.models.userdetails

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

@Serializable
@SerialName("calendar")
internal data class CalendarDTO(
    override val key: String,
    val hint: String,
    val mandatory: Boolean,
    override val value: JsonElement? = null
) : ProfilingField {
    // A mandatory calendar field needs a non-blank value
    override fun isRequired(): Boolean {
        if (!mandatory) return true
        // JsonNull gives null content and fails; an object or array value makes jsonPrimitive
        // throw.
        val valueStr = value?.jsonPrimitive?.contentOrNull
        return !valueStr.isNullOrBlank()
    }
}
