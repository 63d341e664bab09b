/*
 * Request body for consuming a lead for a user, serialized as JSON with kotlinx.serialization.
 */
package com.valviren.mpp.data.dtos.lorbenor.requestmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The leadId property is written under the offer_code key; gdprStatement may be null.
 */
@Serializable
data class ConsumeLeadRequestBody(
    @SerialName(value = "user_id") val userId: String,
    @SerialName(value = "offer_code") val leadId: String,
    @SerialName(value = "gdpr_statement") val gdprStatement: String? = null
)
