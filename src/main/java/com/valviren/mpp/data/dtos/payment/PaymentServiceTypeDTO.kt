/*
 * Payment service kinds with the strings their serializer matches; PAYMENT_WALL is sent and read
 * as "tordaria".
 */
package com.valviren.mpp.data.dtos.payment

import kotlinx.serialization.Serializable

@Serializable(with = PaymentServiceTypeSerializer::class)
enum class PaymentServiceTypeDTO(val serializedValue: String) {
    STRIPE_V2("stripe_v2"),
    PAYTM("paytm"),
    VOUCHER("voucher"),
    PAYMENT_WALL("tordaria"),
    UNKNOWN("UNKNOWN"),
}
