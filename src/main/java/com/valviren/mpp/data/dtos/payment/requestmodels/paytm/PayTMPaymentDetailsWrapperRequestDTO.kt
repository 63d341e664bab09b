/*
 * Bundles the PayTM transaction details, under the JSON key paytm, with the payment fields
 * declared by BasePaymentDetailsDTO.
 */
package com.valviren.mpp.data.dtos.payment.requestmodels.paytm

import com.valviren.mpp.data.dtos.payment.PaymentMethodTypeDTO
import com.valviren.mpp.data.dtos.payment.PaymentServiceTypeDTO
import com.valviren.mpp.data.dtos.payment.requestmodels.BasePaymentDetailsDTO
import kotlinx.serialization.Serializable

/**
 * Payment method and voucher code default to null, so callers need to supply only paytm and
 * payment_service.
 */
@Serializable
internal data class PayTMPaymentDetailsWrapperRequestDTO(
    val paytm: PayTMPaymentDetailsRequestDTO,
    override val payment_method: PaymentMethodTypeDTO? = null,
    override val voucher_code: String? = null,
    override val payment_service: PaymentServiceTypeDTO
) : BasePaymentDetailsDTO()
