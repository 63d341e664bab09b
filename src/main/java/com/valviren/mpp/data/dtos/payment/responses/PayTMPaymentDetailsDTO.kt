/*
 * Decodes a JSON payment response into an object that serves directly as the domain
 * PayTMOrderDetails.
 */
package com.valviren.mpp.data.dtos.payment.responses

import com.valviren.mpp.domain.payment.models.paytm.PayTMOrderDetails
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key is required and has no default, so a missing one fails decoding; the amount stays a
 * string.
 */
@Serializable
data class PayTMPaymentDetailsDTO(
    @SerialName("ORDER_ID")
    override val payTMOrderId: String,
    @SerialName("MID")
    override val mid: String,
    @SerialName("TXN_TOKEN")
    override val txnToken: String,
    @SerialName("TXN_AMOUNT")
    override val amount: String,
    @SerialName("CALLBACK_URL")
    override val callbackURL: String,
    @SerialName("CHECKSUMHASH")
    override val checksum: String,
) : PayTMOrderDetails
