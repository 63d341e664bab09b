package com.valviren.mpp.data.dtos.payment.requestmodels

import com.valviren.mpp.data.dtos.payment.PaymentMethodTypeDTO
import com.valviren.mpp.data.dtos.payment.PaymentServiceTypeDTO
import kotlinx.serialization.Serializable

/**
 * The payment details that a payment request carries: the method, the voucher code and the
 * service that takes the payment. The property names are the JSON keys.
 */
@Serializable
abstract class BasePaymentDetailsDTO {
    abstract val payment_method: PaymentMethodTypeDTO?
    abstract val voucher_code: String?
    abstract val payment_service: PaymentServiceTypeDTO
}
