/*
 * Reads and writes PaymentServiceTypeDTO as a single string through serializedValue, and maps any
 * string without a matching entry to UNKNOWN instead of raising an error.
 */
package com.valviren.mpp.data.dtos.payment

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PaymentServiceTypeSerializer : KSerializer<PaymentServiceTypeDTO> {
    /**
     * String primitive descriptor, named after this object's qualified class name.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(PaymentServiceTypeSerializer::class.qualifiedName!!, PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): PaymentServiceTypeDTO {
        val stringsValue = decoder.decodeString()
        // Only an exact match counts: "tordaria" yields PAYMENT_WALL, while "PAYMENT_WALL" or
        // "Paytm" yields UNKNOWN.
        return PaymentServiceTypeDTO.values().find { serialType ->
            stringsValue == serialType.serializedValue
        } ?: PaymentServiceTypeDTO.UNKNOWN
    }

    /**
     * Emits the entry's serializedValue, so STRIPE_V2 becomes "stripe_v2".
     */
    override fun serialize(encoder: Encoder, value: PaymentServiceTypeDTO) {
        encoder.encodeString(value.serializedValue)
    }
}
