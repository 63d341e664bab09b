package com.valviren.mpp.data.dtos.payment.requestmodels.paytm

import com.valviren.mpp.domain.payment.models.OrderStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The status that PayTM's checkout reported for an order, with the checksum that vouches for it. */
@Serializable
data class PayTMPaymentVerifyRequestDTO(
    @SerialName("user_id") val userId: String,
    @SerialName("order_id") val orderId: String,
    @SerialName("checksum") val checksum: String,
    @SerialName("paytm_order_id") val paytmOrderId: String,
    @SerialName("status") val status: OrderStatus,
)
