/*
 * Maps snake_case certificate JSON keys onto CertificateDetails, accepting a missing value for
 * every field.
 */
package com.valviren.mpp.data.dtos.payment.responses

import com.valviren.mpp.domain.payment.models.CertificateDetails

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CertificateDetailsDTO(
    @SerialName("verify_url")
    override val verifyUrl: String? = null,
    @SerialName("verify_code")
    override val verifyCode: String? = null,
    @SerialName("issue_date")
    val _issueDate: String? = null,
    @SerialName("expiry_date")
    val _expiryDate: String? = null,
) : CertificateDetails {
    /**
     * Throws NullPointerException when expiry_date was absent or null in the payload.
     */
    override val expiryDate: String
        get() = _expiryDate!!
    /**
     * Likewise throws if issue_date was absent or null.
     */
    override val issueDate: String
        get() = _issueDate!!
}
