/*
 * Turns a JSON certificate-generation reply into the domain CertificateGeneration type, with the
 * "fulfilled" key read into isFulfilled.
 */
package com.valviren.mpp.data.dtos.certificate.response

import com.valviren.mpp.domain.certificatestore.models.CertificateGeneration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GenerateCertificateResponseDTO(
    @SerialName("fulfilled")
    override val isFulfilled: Boolean
) : CertificateGeneration
