/*
 * Holds an error body decoded from JSON, with a required message and an optional user_message.
 */
package com.valviren.kmp.core.data.dtos

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DefaultErrorDto(
    val message: String,
    @SerialName("user_message")
    val userMessage: String? = null
) {
    /**
     * A one-argument call picks this overload, so userMessage becomes "" rather than the decoding
     * default of null.
     */
    constructor(message: String) : this(message, "")
}
