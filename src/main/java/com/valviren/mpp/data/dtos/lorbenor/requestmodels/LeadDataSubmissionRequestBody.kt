/*
 * Request body submitting a user's form field values for a lead, serialized with
 * kotlinx.serialization.
 */
package com.valviren.mpp.data.dtos.lorbenor.requestmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * leadId goes out as offer_code, and each map entry becomes a form_fields key whose value may be
 * null.
 */
@Serializable
data class LeadDataSubmissionRequestBody(
    @SerialName(value = "user_id") val userId: String,
    @SerialName(value = "offer_code") val leadId: String,
    @SerialName(value = "form_fields") val map: Map<String, String?>
)
