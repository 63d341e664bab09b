/*
 * Maps a JSON order payload, decoded with kotlinx.serialization, onto the domain Order interface
 * and four provider-specific order interfaces at once. Raw nullable fields keep underscore names,
 * and overriding properties turn them into domain values with defaults. Each provider payload
 * getter assumes its payload was sent, so callers must use only the accessor for the order's
 * provider.
 */
package com.valviren.mpp.data.dtos.payment.responses

import mappers.toDomain
import com.valviren.mpp.data.dtos.certificate.CertificateStatusDto
import com.valviren.mpp.data.dtos.certificate.CertificateStatusDtoSerializer
import com.valviren.mpp.domain.core.models.CertificateStatus
import com.valviren.mpp.domain.payment.models.CertificateDetails
import com.valviren.mpp.domain.payment.models.Order
import com.valviren.mpp.domain.payment.models.OrderStatus
import com.valviren.mpp.domain.payment.models.OrderStatusSerializer
import com.valviren.mpp.domain.payment.models.gpay.GPayPaymentOrder
import com.valviren.mpp.domain.payment.models.tordaria.TordaRiaOrder
import com.valviren.mpp.domain.payment.models.tordaria.TordaRiaPaymentDetails
import com.valviren.mpp.domain.payment.models.paytm.PayTMOrderDetails
import com.valviren.mpp.domain.payment.models.paytm.PayTMPaymentOrder
import com.valviren.mpp.domain.payment.models.stripe.StripeOrderDetails
import com.valviren.mpp.domain.payment.models.stripe.StripePaymentOrder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys come from the SerialName annotations; status and certificate_status go through their
 * custom serializers instead of default enum decoding.
 */
@Serializable
data class OrderDTO(
    @SerialName("user_id") override val userId: String,
    @SerialName("order_id") override val orderId: String,
    @SerialName("sitting_id") override val sittingId: String,
    @SerialName("product_id") override val productId: String,
    @SerialName("product_price_id") val _priceId: String?,
    @SerialName("status")
    @Serializable(with = OrderStatusSerializer::class)
    override val status: OrderStatus,
    @SerialName("currency") override val currencyISO: String?,
    @SerialName("certificate_status")
    @Serializable(with = CertificateStatusDtoSerializer::class)
    val _certificateStatusDto: CertificateStatusDto?,
    @SerialName("is_regen_available")
    val _isRegenAvailable: Boolean?,
    @SerialName("voucher_code") override val voucherCode: String? = null,
    @SerialName("product_type") override val productName: String,
    @SerialName("product_title") override val productTitle: String,
    @SerialName("price_details") override val orderPriceDetails: OrderPriceDetailsDTO?,
    @SerialName("paytm_payload") val _payTMDetails: PayTMPaymentDetailsDTO?,
    @SerialName("stripe_payload") val _stripeDetails: StripePaymentDetailsDto?,
    @SerialName("tordaria_payload") val _paymentwalldetails: TordaRiaDetailsDTO?,
    @SerialName("certificate_details") val _certificateDetails: CertificateDetailsDTO? = null
) : Order,
    StripePaymentOrder,
    PayTMPaymentOrder,
    GPayPaymentOrder,
    TordaRiaOrder {

    // Derived from the raw fields unless present in the payload itself
    override val priceId: String = _priceId.orEmpty()

    /**
     * Computed once at construction: a missing certificate_status becomes UNKNOWN before
     * conversion, so this property is never null.
     */
    override val certificateStatus: CertificateStatus =
        (_certificateStatusDto ?: CertificateStatusDto.UNKNOWN).toDomain()

    /**
     * Re-evaluated on each read: a certificate_details object without an issue date is hidden and
     * yields null, the same as an absent object.
     */
    override val certificateDetails: CertificateDetails?
        get() = if (_certificateDetails?._issueDate != null) _certificateDetails else null

    /**
     * Throws NullPointerException on access when tordaria_payload was absent. Read this only
     * for orders known to be TordaRia orders.
     */
    override val details: TordaRiaPaymentDetails
        get() = _paymentwalldetails!!

    /**
     * Like details, this throws NullPointerException when paytm_payload was absent; read it only
     * for PayTM orders.
     */
    override val payTMDetails: PayTMOrderDetails
        get() = _payTMDetails!!

    /**
     * Throws NullPointerException when stripe_payload was absent; read it only for Stripe orders.
     */
    override val stripeDetails: StripeOrderDetails
        get() = _stripeDetails!!

    /**
     * A missing or null is_regen_available reads as false.
     */
    override val isRegenAvailable: Boolean
        get() = _isRegenAvailable ?: false
}
