/*
 * Converts CEFRDto to and from its constant name as a string. Any text that is not an exact name
 * decodes to UNKNOWN.
 */
package com.valviren.mpp.data.dtos.sittings

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(CEFRDto::class)
object CEFRDtoSerializer : KSerializer<CEFRDto> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "com.valviren.mpp.domain.score.models.CEFRScoreSerializer",
        PrimitiveKind.STRING
    )
    override fun deserialize(decoder: Decoder): CEFRDto {
        val input = decoder.decodeString()
        // Comparison against name is case-sensitive, so "b1" becomes UNKNOWN. Encoding upper-cases
        // the name, which leaves these all-uppercase constants unchanged, e.g. B2 gives "B2".
        return CEFRDto.values().firstOrNull { it.name == input } ?: CEFRDto.UNKNOWN
    }

    override fun serialize(encoder: Encoder, value: CEFRDto) {
        encoder.encodeString(value.name.uppercase())
    }
}
