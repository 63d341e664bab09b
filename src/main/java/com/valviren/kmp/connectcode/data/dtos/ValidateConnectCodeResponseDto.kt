/*
 * Holds the decoded result of validating a connect code, with the status read by a custom
 * serializer and the object usable as a FetchCertificateContinuation.
 */
package com.valviren.kmp.connectcode.data.dtos

import activation.FetchCertificateContinuation
import app.connectcode.serializers.ConnectCodeStatusSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Code, status and organizationName, read from "employer_name", have no defaults, so decoding
 * fails without them; the prompt, kyc and profiling form fall back to null.
 */
@Serializable
internal data class ValidateConnectCodeResponseDto(
    @SerialName("connect_code")
    val code: String,
    @SerialName("status")
    @Serializable(with = ConnectCodeStatusSerializer::class)
    val connectCodeStatus: ConnectCodeStatusDto,
    @SerialName("test_taker_reference_prompt")
    val testTakerReferencePrompt: String? = null,
    @SerialName("employer_name")
    val organizationName: String,
    val kyc: KYCResponseDto? = null,
    @SerialName("profiling_form")
    val profilingForm: ProfilingFormDTO? = null
) : FetchCertificateContinuation
