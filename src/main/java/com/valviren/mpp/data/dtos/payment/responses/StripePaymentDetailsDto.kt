/*
 * Decodes a JSON response whose client_secret key becomes the clientSecret of the domain
 * StripeOrderDetails.
 */
package com.valviren.mpp.data.dtos.payment.responses

import com.valviren.mpp.domain.payment.models.stripe.StripeOrderDetails
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StripePaymentDetailsDto(
    @SerialName("client_secret")
    override val clientSecret: String
) : StripeOrderDetails
