/*
 * Converts PaymentMethodTypeDTO to and from one plain string using each entry's serializedValue
 * rather than its enum name, so an unrecognised value decodes to UNKNOWN.
 */
package com.valviren.mpp.data.dtos.payment

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PaymentMethodTypeSerializer : KSerializer<PaymentMethodTypeDTO> {
    /**
     * A primitive string descriptor makes formats encode the enum as a bare string, named after
     * this object's qualified class name.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(PaymentMethodTypeSerializer::class.qualifiedName!!, PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): PaymentMethodTypeDTO {
        val stringsValue = decoder.decodeString()
        // The match is exact and case-sensitive: "gopay" gives GOPAY, but "GoPay" gives UNKNOWN.
        return PaymentMethodTypeDTO.values().find { serialType ->
            stringsValue == serialType.serializedValue
        } ?: PaymentMethodTypeDTO.UNKNOWN
    }

    /**
     * Writes serializedValue, so a value read as UNKNOWN is written back as "UNKNOWN", not as the
     * original string.
     */
    override fun serialize(encoder: Encoder, value: PaymentMethodTypeDTO) {
        encoder.encodeString(value.serializedValue)
    }
}
