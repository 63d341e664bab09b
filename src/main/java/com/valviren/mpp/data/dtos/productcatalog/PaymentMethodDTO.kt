/*
 * Decodes one catalog payment method from JSON and exposes it through the domain PaymentMethod
 * interface, turning the wire-level type and service enums into domain types once, when the object
 * is built.
 */
package com.valviren.mpp.data.dtos.productcatalog

import mappers.toPaymentMethodType
import mappers.toPaymentServiceType

import com.valviren.mpp.data.dtos.payment.PaymentMethodTypeDTO
import com.valviren.mpp.data.dtos.payment.PaymentMethodTypeSerializer
import com.valviren.mpp.data.dtos.payment.PaymentServiceTypeDTO
import com.valviren.mpp.data.dtos.payment.PaymentServiceTypeSerializer
import com.valviren.mpp.domain.payment.models.PaymentMethodType
import com.valviren.mpp.domain.payment.models.PaymentServiceType
import com.valviren.mpp.domain.productcatalog.models.PaymentMethod

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Display text, logo URL and ID come straight from JSON. The two enum fields are read by dedicated
 * serializers.
 */
@Serializable
internal data class PaymentMethodDTO(
    @SerialName("method_ui_text")
    override val uiText: String,
    @SerialName("method_logo_url")
    override val logoURL: String,
    @SerialName("method_id")
    override val id: String,
    @SerialName("method_type")
    @Serializable(PaymentMethodTypeSerializer::class)
    val _methodType: PaymentMethodTypeDTO,
    @SerialName("service_type")
    @Serializable(PaymentServiceTypeSerializer::class)
    val _serviceType: PaymentServiceTypeDTO?,
) : PaymentMethod {

    /**
     * Computed once at construction from the wire method type, then cast to the domain type.
     */
    override val methodType: PaymentMethodType = _methodType.toPaymentMethodType() as PaymentMethodType
    /**
     * A null service_type becomes UNKNOWN before conversion, so serviceType itself is never null.
     */
    override val serviceType: PaymentServiceType = (_serviceType ?: PaymentServiceTypeDTO.UNKNOWN).toPaymentServiceType() as PaymentServiceType
}
