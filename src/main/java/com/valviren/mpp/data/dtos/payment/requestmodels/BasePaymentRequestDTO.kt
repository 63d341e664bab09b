package com.valviren.mpp.data.dtos.payment.requestmodels

/**
 * A payment request on an existing order: the order's ids and the provider's payment details.
 * The property names are the JSON keys.
 */
sealed class BasePaymentRequestDTO<T : BasePaymentDetailsDTO> {
    abstract val order_id: String
    abstract val user_id: String
    abstract val sitting_id: String
    abstract val product_id: String
    abstract val product_price_id: String
    abstract val payment_details: T
}
