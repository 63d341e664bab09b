/*
 * Decodes a response body whose orders sit under the "results" key.
 */
package com.valviren.mpp.data.dtos.payment.responses

import kotlinx.serialization.Serializable

@Serializable
data class OrdersResponseDto(
    val results: List<OrderDTO>,
)
