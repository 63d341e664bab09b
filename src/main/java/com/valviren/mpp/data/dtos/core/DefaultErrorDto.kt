/*
 * Decodes a JSON error body into the domain DefaultError type.
 */
package com.valviren.mpp.data.dtos.core

import com.valviren.mpp.domain.core.models.DefaultError
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing user_message key decodes to an empty string.
 */
@Serializable
data class DefaultErrorDto(
    @SerialName("message")
    override val message: String,
    @SerialName("user_message")
    override val userMessage: String? = "",
) : DefaultError
