/*
 * Encodes a kotlinx.datetime Instant as an ISO-8601 string.
 */
package app.serializers2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.datetime.Instant as Instant2

object TimeStampSerializer : KSerializer<Instant2> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): Instant2 {
        // Text that is not a valid ISO-8601 instant makes parse throw, so decoding fails instead
        // of producing a default.
        return Instant2.parse(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: Instant2) {
        // Instant.toString gives ISO-8601 in UTC, which parse reads back to the same instant.
        encoder.encodeString(value.toString())
    }

}
