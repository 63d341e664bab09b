package com.valviren.mpp.data.dtos.payment.requestmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Creates an order, not yet paid, for a product at one of its prices, for a sitting. */
@Serializable
data class CreateEmptyOrderRequestDTO(
    @SerialName("product_id") val productId: String,
    @SerialName("user_id") val userId: String,
    @SerialName("product_price_id") val priceId: String,
    @SerialName("sitting_id") val sittingId: String,
)
