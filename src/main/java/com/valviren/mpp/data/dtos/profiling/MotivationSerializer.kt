/*
 * Converts MotivationTypeDto to and from a single string by its serialisedName. Decoding never
 * fails on unknown text: any string that matches no constant becomes OTHER.
 */
package com.valviren.mpp.data.dtos.profiling

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = MotivationTypeDto::class)
object MotivationSerializer : KSerializer<MotivationTypeDto> {
    override val descriptor = PrimitiveSerialDescriptor(
        serialName = this::class.java.name,
        kind = PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): MotivationTypeDto {
        val value = decoder.decodeString()
        // Matching is exact and case-sensitive, so "Job" or "IELTS-VISA" decode as OTHER, while
        // OTHER itself round-trips as "Other".
        return MotivationTypeDto.values().firstOrNull { it.serialisedName == value } ?: MotivationTypeDto.OTHER
    }

    override fun serialize(encoder: Encoder, value: MotivationTypeDto) {
        encoder.encodeString(value.serialisedName)
    }
}
