/*
 * Serializable payment details for a voucher payment: the method and voucher code default to null
 * and may be left out, while the payment service must always be given.
 */
package com.valviren.mpp.data.dtos.payment.requestmodels

import com.valviren.mpp.data.dtos.payment.PaymentMethodTypeDTO
import com.valviren.mpp.data.dtos.payment.PaymentServiceTypeDTO
import kotlinx.serialization.Serializable

@Serializable
class VoucherDetailsWrapperDTO(
    override val payment_method: PaymentMethodTypeDTO? = null,
    override val voucher_code: String? = null,
    override val payment_service: PaymentServiceTypeDTO // payment_service is non-nullable
) : BasePaymentDetailsDTO()
