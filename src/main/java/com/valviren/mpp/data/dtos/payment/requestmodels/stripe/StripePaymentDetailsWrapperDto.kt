/*
 * Describes the Stripe payment details sent in a request, as a serializable type implementing
 * BasePaymentDetailsDTO. The payment method and payment service fields are encoded by their own
 * custom serializers rather than the default enum handling.
 */
package com.valviren.mpp.data.dtos.payment.requestmodels.stripe

import com.valviren.mpp.data.dtos.payment.PaymentMethodTypeDTO
import com.valviren.mpp.data.dtos.payment.PaymentMethodTypeSerializer
import com.valviren.mpp.data.dtos.payment.PaymentServiceTypeDTO
import com.valviren.mpp.data.dtos.payment.PaymentServiceTypeSerializer
import com.valviren.mpp.data.dtos.payment.requestmodels.BasePaymentDetailsDTO

import kotlinx.serialization.Serializable

/**
 * Only payment_service must be present when decoding, because it has no default; payment_method
 * and voucher_code fall back to null.
 */
@Serializable
data class StripePaymentDetailsWrapperDto(
    @Serializable(with = PaymentMethodTypeSerializer::class)
    override val payment_method: PaymentMethodTypeDTO? = null,
    override val voucher_code: String? = null,
    @Serializable(with = PaymentServiceTypeSerializer::class)
    override val payment_service: PaymentServiceTypeDTO,
) : BasePaymentDetailsDTO()
