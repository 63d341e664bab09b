/*
 * Decodes a snake_case JSON price payload directly into the OrderPriceDetails domain interface, so
 * domain code can use it without a separate mapping step.
 */
package com.valviren.mpp.data.dtos.payment.responses

import com.valviren.mpp.domain.payment.models.OrderPriceDetails
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only discount may be null; with no defaults, any missing key fails decoding under default Json
 * settings.
 */
@Serializable
data class OrderPriceDetailsDTO(
    @SerialName("price_to_pay")
    override val priceToPay: String,
    @SerialName("original_price")
    override val originalPrice: String,
    @SerialName("discount")
    override val discountValue: String?,
    @SerialName("currency_display_symbol")
    override val currencyDisplaySymbol: String,
    @SerialName("display_formatting_template")
    override val displayFormattingTemplate: String
): OrderPriceDetails
