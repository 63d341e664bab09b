/*
 * Maps PlatformTypeDto to and from a plain string: encoding writes serialisedValue, and decoding
 * looks the string up among the enum entries.
 */
package com.valviren.mpp.data.dtos.core

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = PlatformTypeDto::class)
internal object PlatformTypeSerializer : KSerializer<PlatformTypeDto> {
    /**
     * Declared as a primitive string so formats treat the value as a scalar, not an object.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("com.valviren.mpp.data.dtos.core.PlatformTypeSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): PlatformTypeDto {
        val rawString = decoder.decodeString()
        // The match is exact and case-sensitive, so "Mobile" or "tv" decodes to UNKNOWN rather
        // than throwing.
        return PlatformTypeDto.values().firstOrNull { it.serialisedValue == rawString } ?: PlatformTypeDto.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: PlatformTypeDto) {
        encoder.encodeString(value.serialisedValue)
    }
}
