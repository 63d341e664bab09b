/*
 * Decodes a country and its dialing code, read from the JSON key dialling_code, directly as the
 * domain DialingCode.
 */
package com.valviren.mpp.data.dtos.lorbenor.forms

import com.valviren.mpp.domain.lorbenor.models.DialingCode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DialingCodeDto(
    override val country: String,
    @SerialName("dialling_code") override val code: String,
) : DialingCode
