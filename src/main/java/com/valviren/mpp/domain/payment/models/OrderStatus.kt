/*
 * Order lifecycle states, read and written as lowercase strings through OrderStatusSerializer.
 */
package com.valviren.mpp.domain.payment.models

import kotlinx.serialization.Serializable

@Serializable(with = OrderStatusSerializer::class)
enum class OrderStatus {
    CREATED, PENDING, SUCCESS, FAILED, UNKNOWN
}
