/*
 * Decodes a JSON response carrying a checkout_url key into an object usable as the domain
 * TordaRiaPaymentDetails.
 */
package com.valviren.mpp.data.dtos.payment.responses

import com.valviren.mpp.domain.payment.models.tordaria.TordaRiaPaymentDetails
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TordaRiaDetailsDTO(
    @SerialName("checkout_url")
    override val checkoutURL: String
) : TordaRiaPaymentDetails
