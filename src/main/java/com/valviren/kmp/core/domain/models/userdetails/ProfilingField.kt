/*
 * Sealed base for profiling fields, decoded by the JSON "type" property; every field exposes a
 * key, an optional JSON value and a check.
 */
package com.valviren.kmp.core.domain.models.userdetails

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonElement

@OptIn(ExperimentalSerializationApi::class)
@JsonClassDiscriminator("type")
@Serializable
internal sealed interface ProfilingField {
    val key: String
    val value: JsonElement?

    fun isRequired(): Boolean
}
