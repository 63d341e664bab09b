/*
 * Request-side payment details for the TordaRia service. They serialize with the base class's
 * snake_case keys plus a nested "tordaria" object that holds the payer's country code.
 */
package com.valviren.mpp.data.dtos.payment.requestmodels.tordaria

import com.valviren.mpp.data.dtos.payment.PaymentMethodTypeDTO
import com.valviren.mpp.data.dtos.payment.PaymentServiceTypeDTO
import com.valviren.mpp.data.dtos.payment.requestmodels.BasePaymentDetailsDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The TordaRia payment's details: the method, the order's voucher code and the payer's country. */
@Serializable
internal data class TordaRiaPaymentDetailsWrapperRequestDTO(
    override val payment_method: PaymentMethodTypeDTO? = null,
    override val voucher_code: String? = null,
    override val payment_service: PaymentServiceTypeDTO,
    val tordaria: TordaRiaPaymentDetailsRequestDTO
) : BasePaymentDetailsDTO()

/**
 * The inner object for the "tordaria" key. countryCode has no default, so each caller passes a
 * code or null explicitly.
 */
@Serializable
internal data class TordaRiaPaymentDetailsRequestDTO(
    @SerialName("country_code") val countryCode: String?
)
