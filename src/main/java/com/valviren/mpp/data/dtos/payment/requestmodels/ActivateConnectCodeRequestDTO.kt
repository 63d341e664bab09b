/*
 * Serializable form of ActivateConnectCodeRequest that maps its properties to the snake_case keys
 * user_id, sitting_id and payment_details.
 */
package com.valviren.mpp.data.dtos.payment.requestmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ActivateConnectCodeRequestDTO(
    @SerialName("user_id") override val userId: String,
    @SerialName("sitting_id") override val sittingId: String,
    @SerialName("payment_details") override val paymentDetails: VoucherDetailsWrapperDTO,
) : ActivateConnectCodeRequest
