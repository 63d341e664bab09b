/*
 * Converts OrderStatus to and from a plain lowercase string, so an incoming value it does not
 * recognise becomes UNKNOWN instead of causing a decoding failure.
 */
package com.valviren.mpp.domain.payment.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = OrderStatus::class)
object OrderStatusSerializer : KSerializer<OrderStatus> {
    /**
     * Declared as a primitive string kind, so formats such as JSON encode the status as a bare
     * string value and not as an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "com.valviren.mpp.data.dtos.languagetest.templateitems.QuestionTemplateTypeSerializer",
            PrimitiveKind.STRING
        )

    /**
     * Matching is exact and case-sensitive: "pending" gives PENDING, while "Pending" or "refunded"
     * fall through to UNKNOWN.
     */
    override fun deserialize(decoder: Decoder): OrderStatus = when (decoder.decodeString()) {
        "success" -> OrderStatus.SUCCESS
        "failed" -> OrderStatus.FAILED
        "pending" -> OrderStatus.PENDING
        "created" -> OrderStatus.CREATED
        else -> OrderStatus.UNKNOWN
    }

    /**
     * Writes the lowercased enum name, so SUCCESS becomes "success", which deserialize reads back
     * as SUCCESS. UNKNOWN is written as "unknown", which reads back as UNKNOWN only through the
     * fallback branch.
     */
    override fun serialize(encoder: Encoder, value: OrderStatus) {
        encoder.encodeString(value.name.lowercase())
    }
}
