/*
 * Converts CEFRScore values to and from a plain string holding the enum constant name.
 */
package com.valviren.mpp.domain.score.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = CEFRScore::class)
object CEFRScoreSerializer : KSerializer<CEFRScore> {
    override fun deserialize(decoder: Decoder): CEFRScore {
        val string = decoder.decodeString()
        // Matching is exact and case-sensitive: any unrecognised string, such as a lowercase
        // spelling, decodes to UNKNOWN instead of throwing.
        return CEFRScore.values().firstOrNull { it.name == string } ?: CEFRScore.UNKNOWN
    }

    /**
     * A primitive string descriptor makes formats write the value as a bare string, not an object.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("com.valviren.mpp.domain.score.models.CEFRScoreSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: CEFRScore) {
        encoder.encodeString(value.name.uppercase())
    }
}
