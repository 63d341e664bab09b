/*
 * Carries the PayTM transaction type, serialized under the JSON key txn_type.
 */
package com.valviren.mpp.data.dtos.payment.requestmodels.paytm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PayTMPaymentDetailsRequestDTO(
    @SerialName("txn_type") val txnType: String
)
